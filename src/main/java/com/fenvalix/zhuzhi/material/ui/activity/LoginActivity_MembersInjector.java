/*
 * Dagger members injector that holds a LoginPresenter provider from construction on. injectMembers
 * passes the activity and that provider to BaseActivity_MembersInjector.injectMPresenter, which
 * does the field write.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import com.fenvalix.zhuzhi.material.base.BaseActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills only the presenter field of LoginActivity; it has no other injected members.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    // This null check runs only when Java assertions are enabled; otherwise a null provider is
    // stored as given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null target is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
