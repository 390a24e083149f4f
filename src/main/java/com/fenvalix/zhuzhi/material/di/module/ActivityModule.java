/*
 * Dagger module that hands out the Activity given to its constructor, so objects built by an
 * @ActivityScope component can have the current Activity injected.
 */
package com.fenvalix.zhuzhi.material.di.module;

import android.app.Activity;

import com.fenvalix.zhuzhi.material.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * 提供当前Activity
 */
@Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
