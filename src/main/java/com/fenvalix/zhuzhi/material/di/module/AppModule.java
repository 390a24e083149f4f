/*
 * App-wide Dagger module whose bindings are all singletons: the App it was built with, the
 * HttpHelper and DBHelper interfaces mapped to RetrofitHelper and OrmLiteHelper, and a DataManager
 * built from those two helpers.
 */
package com.fenvalix.zhuzhi.material.di.module;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.db.DBHelper;
import com.fenvalix.zhuzhi.material.model.db.OrmLiteHelper;
import com.fenvalix.zhuzhi.material.model.http.HttpHelper;
import com.fenvalix.zhuzhi.material.model.http.RetrofitHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    App provideApplicationContext() {
        return application;
    }

    /**
     * The RetrofitHelper that Dagger supplies is returned unchanged, so anything asking for
     * HttpHelper receives that same object.
     */
    @Provides
    @Singleton
    HttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        return retrofitHelper;
    }

    @Provides
    @Singleton
    DBHelper provideDBHelper(OrmLiteHelper ormLiteHelper) {
        return ormLiteHelper;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(HttpHelper httpHelper, DBHelper dbHelper) {
        return new DataManager(httpHelper, dbHelper);
    }
}
