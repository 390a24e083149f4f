/*
 * Supplies LoginPresenter instances for Dagger. Each get call takes a DataManager from the
 * provider, constructs a new presenter with it and runs the members injector on that instance
 * before returning it. Nothing is cached, so every call yields a separate presenter.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These asserts only run when Java assertions are enabled; otherwise null arguments are stored
    // as given.
    assert loginPresenterMembersInjector != null;
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector, new LoginPresenter(mDataManagerProvider.get()));
  }

  /**
   * Static entry point that only forwards both arguments to the constructor.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new LoginPresenter_Factory(loginPresenterMembersInjector, mDataManagerProvider);
  }
}
