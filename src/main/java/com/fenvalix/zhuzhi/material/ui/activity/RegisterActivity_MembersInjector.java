/*
 * Dagger members injector for RegisterActivity. It stores a RegisterPresenter provider, checks
 * that the target is not null, then delegates the presenter field write to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import com.fenvalix.zhuzhi.material.base.BaseActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills only the presenter field of RegisterActivity; it has no other injected members.
 */
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> mPresenterProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> mPresenterProvider) {
    // An assert, so it checks nothing unless the JVM runs with assertions enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> mPresenterProvider) {
    return new RegisterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Injection into null fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
