/*
 * Supplies an EngineeringDetailsActivity with its presenter. create() wraps a Provider, and
 * injectMembers passes it to BaseActivity_MembersInjector.injectMPresenter, which fills the
 * presenter field held by BaseActivity.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import com.fenvalix.zhuzhi.material.base.BaseActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.presenter.EngineeringPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EngineeringDetailsActivity_MembersInjector implements MembersInjector<EngineeringDetailsActivity> {
  private final Provider<EngineeringPresenter> mPresenterProvider;

  public EngineeringDetailsActivity_MembersInjector(Provider<EngineeringPresenter> mPresenterProvider) {  
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EngineeringDetailsActivity> create(Provider<EngineeringPresenter> mPresenterProvider) {  
      return new EngineeringDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EngineeringDetailsActivity instance) {  
    // A null activity is rejected before the presenter is handed over.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
