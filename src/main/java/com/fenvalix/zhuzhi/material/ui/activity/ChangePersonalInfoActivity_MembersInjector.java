/*
 * Dagger members injector for ChangePersonalInfoActivity. It holds the presenter provider. When
 * injectMembers is called with an activity, it hands the instance to BaseActivity's injector,
 * which sets the presenter field from that provider. create is the static factory that Dagger
 * components call.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import com.fenvalix.zhuzhi.material.base.BaseActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.presenter.PersonalInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePersonalInfoActivity_MembersInjector implements MembersInjector<ChangePersonalInfoActivity> {
  /**
   * Consulted at each injection; whether a new presenter is created each time depends on the
   * provider's scope.
   */
  private final Provider<PersonalInfoPresenter> mPresenterProvider;

  public ChangePersonalInfoActivity_MembersInjector(Provider<PersonalInfoPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangePersonalInfoActivity> create(Provider<PersonalInfoPresenter> mPresenterProvider) {  
      return new ChangePersonalInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePersonalInfoActivity instance) {  
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field is declared in BaseActivity, so the base class's injector assigns it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
