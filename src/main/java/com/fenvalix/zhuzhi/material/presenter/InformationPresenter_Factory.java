/*
 * Builds InformationPresenter instances for Dagger. get pulls a DataManager from the provider,
 * constructs the presenter with it, then runs the members injector over the result before
 * returning it. create is a static helper that wraps both dependencies in a new factory.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InformationPresenter_Factory implements Factory<InformationPresenter> {
  private final MembersInjector<InformationPresenter> informationPresenterMembersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public InformationPresenter_Factory(
      MembersInjector<InformationPresenter> informationPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider goes
    // unnoticed until get calls it.
    assert informationPresenterMembersInjector != null;
    this.informationPresenterMembersInjector = informationPresenterMembersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public InformationPresenter get() {
    // Each call to get builds a fresh presenter, and members injection follows construction.
    return MembersInjectors.injectMembers(
        informationPresenterMembersInjector, new InformationPresenter(mDataManagerProvider.get()));
  }

  public static Factory<InformationPresenter> create(
      MembersInjector<InformationPresenter> informationPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // create only forwards its two arguments to the constructor.
    return new InformationPresenter_Factory(
        informationPresenterMembersInjector, mDataManagerProvider);
  }
}
