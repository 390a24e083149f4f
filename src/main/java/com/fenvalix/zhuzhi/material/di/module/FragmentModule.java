/*
 * Dagger module for @FragmentScope components that supplies the Activity of the Fragment given to
 * its constructor, reading it only when the binding is requested.
 */
package com.fenvalix.zhuzhi.material.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.fenvalix.zhuzhi.material.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * 提供当前Fragment所在的Activity
 */
@Module
public class FragmentModule {
    private Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return mFragment.getActivity();
    }
}
