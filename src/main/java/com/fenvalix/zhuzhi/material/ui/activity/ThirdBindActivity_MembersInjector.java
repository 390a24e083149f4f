/*
 * Dagger members injector for ThirdBindActivity. It holds a presenter provider and, on
 * injectMembers, passes the activity and the provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import com.fenvalix.zhuzhi.material.base.BaseActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.presenter.ThirdBindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdBindActivity_MembersInjector implements MembersInjector<ThirdBindActivity> {
  private final Provider<ThirdBindPresenter> mPresenterProvider;

  public ThirdBindActivity_MembersInjector(Provider<ThirdBindPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThirdBindActivity> create(
      Provider<ThirdBindPresenter> mPresenterProvider) {
    return new ThirdBindActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThirdBindActivity instance) {
    // A null activity is rejected with NullPointerException before any injection is tried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injection goes only through the base activity's presenter member; this class adds no fields
    // of its own.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
