/*
 * Keeps the process-wide Application and its single AppComponent in static fields, both set in
 * onCreate. Base screens and utilities then reach them through the static getters.
 */
package com.fenvalix.zhuzhi.material.app;

import android.app.Application;

import com.fenvalix.zhuzhi.material.di.component.AppComponent;
import com.fenvalix.zhuzhi.material.di.component.DaggerAppComponent;
import com.fenvalix.zhuzhi.material.di.module.AppModule;
import com.fenvalix.zhuzhi.material.di.module.HttpModule;

public class App extends Application {

    /**
     * Both statics stay null until onCreate has run, so the getters must not be used before that.
     */
    private static App instance;
    private static AppComponent appComponent;

    public static App getInstance() {
        return instance;
    }

    /**
     * 全局唯一的 AppComponent，在 onCreate 中创建一次
     */
    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The builder requires an AppModule and throws IllegalStateException without one; here
        // both modules are passed explicitly.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
    }
}
