/*
 * Root singleton graph built from AppModule and HttpModule. Its four getters are the only app-wide
 * objects that dependent graphs such as ActivityComponent and FragmentComponent can reach.
 */
package com.fenvalix.zhuzhi.material.di.component;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.di.module.AppModule;
import com.fenvalix.zhuzhi.material.di.module.HttpModule;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.db.OrmLiteHelper;
import com.fenvalix.zhuzhi.material.model.http.RetrofitHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {
  App getContext();  // 提供App的Context

  // Both implementation classes route every DataManager request through this getter.
  DataManager getDataManager(); //数据中心

  RetrofitHelper getRetrofitHelper();  //提供 Http 的帮助类

  OrmLiteHelper getOrmLiteHelper();  //提供数据库帮助类

}
