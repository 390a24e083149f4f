/*
 * Dagger factory for RegisterPresenter. Each get() constructs a fresh presenter from the
 * provider's DataManager and then applies the members injector to it. The null checks on both
 * collaborators are Java asserts, which run only when assertions are enabled.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public RegisterPresenter_Factory(
      MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    assert registerPresenterMembersInjector != null;
    this.registerPresenterMembersInjector = registerPresenterMembersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public RegisterPresenter get() {
    // The presenter is created before member injection runs. Every call yields a separate instance
    // holding whatever DataManager the provider returns at that moment.
    return MembersInjectors.injectMembers(
        registerPresenterMembersInjector, new RegisterPresenter(mDataManagerProvider.get()));
  }

  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new RegisterPresenter_Factory(registerPresenterMembersInjector, mDataManagerProvider);
  }
}
