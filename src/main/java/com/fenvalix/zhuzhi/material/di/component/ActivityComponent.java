/*
 * Declares the activity-level dependency graph. It takes its app-wide objects from AppComponent,
 * adds the Activity bound by ActivityModule, and fills the injected fields of each listed screen.
 * A screen gets an instance through DaggerActivityComponent's builder, then calls the inject
 * overload for its own class before it uses those fields.
 */
package com.fenvalix.zhuzhi.material.di.component;

import android.app.Activity;

import com.fenvalix.zhuzhi.material.di.module.ActivityModule;
import com.fenvalix.zhuzhi.material.di.scope.ActivityScope;
import com.fenvalix.zhuzhi.material.ui.activity.ChangePersonalInfoActivity;
import com.fenvalix.zhuzhi.material.ui.activity.ChooseMaterialActivity;
import com.fenvalix.zhuzhi.material.ui.activity.CollectionActivity;
import com.fenvalix.zhuzhi.material.ui.activity.EngineeringDetailsActivity;
import com.fenvalix.zhuzhi.material.ui.activity.ForgetPasswordActivity;
import com.fenvalix.zhuzhi.material.ui.activity.HistoryActivity;
import com.fenvalix.zhuzhi.material.ui.activity.InformationDetailActivity;
import com.fenvalix.zhuzhi.material.ui.activity.LoginActivity;
import com.fenvalix.zhuzhi.material.ui.activity.MaterialDetailsActivity;
import com.fenvalix.zhuzhi.material.ui.activity.PersonalInfoActivity;
import com.fenvalix.zhuzhi.material.ui.activity.RegisterActivity;
import com.fenvalix.zhuzhi.material.ui.activity.SearchEngineeringActivity;
import com.fenvalix.zhuzhi.material.ui.activity.SearchMaterialActivity;
import com.fenvalix.zhuzhi.material.ui.activity.SearchProvinceActivity;
import com.fenvalix.zhuzhi.material.ui.activity.ThirdBindActivity;

import dagger.Component;

/**
 * Because of the AppComponent dependency, only objects that AppComponent exposes through its
 * getter methods can be pulled into this graph, and an AppComponent must be supplied when
 * building.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
  /**
   * Provided by ActivityModule; the implementation caches it, so repeated calls on one component
   * return the same object.
   */
  Activity getActivity();


  /**
   * There is one overload per concrete activity class, so adding a screen means adding an overload
   * here and a matching injector in the implementation.
   */
  void inject(SearchProvinceActivity activity);

  void inject(LoginActivity activity);

  void inject(InformationDetailActivity activity);

  void inject(CollectionActivity activity);

  void inject(RegisterActivity activity);

  void inject(ForgetPasswordActivity activity);

  void inject(ThirdBindActivity activity);

  void inject(PersonalInfoActivity activity);

  void inject(ChangePersonalInfoActivity activity);

  void inject(ChooseMaterialActivity activity);

  void inject(HistoryActivity activity);

  void inject(MaterialDetailsActivity activity);

  void inject(SearchMaterialActivity activity);

  void inject(SearchEngineeringActivity activity);

  void inject(EngineeringDetailsActivity activity);
}
