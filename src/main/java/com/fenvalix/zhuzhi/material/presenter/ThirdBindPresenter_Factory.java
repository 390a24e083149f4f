/*
 * Dagger factory for ThirdBindPresenter. get() constructs the presenter with a DataManager taken
 * from the provider, then runs the members injector on that new instance, so no two calls share a
 * presenter. The constructor's null checks are asserts and take effect only when assertions are
 * enabled.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ThirdBindPresenter_Factory implements Factory<ThirdBindPresenter> {
  private final MembersInjector<ThirdBindPresenter> thirdBindPresenterMembersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public ThirdBindPresenter_Factory(
      MembersInjector<ThirdBindPresenter> thirdBindPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    assert thirdBindPresenterMembersInjector != null;
    this.thirdBindPresenterMembersInjector = thirdBindPresenterMembersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ThirdBindPresenter get() {
    return MembersInjectors.injectMembers(
        thirdBindPresenterMembersInjector, new ThirdBindPresenter(mDataManagerProvider.get()));
  }

  /**
   * Static entry point that wires the members injector and the DataManager provider into a new
   * factory; it does not create a presenter itself.
   */
  public static Factory<ThirdBindPresenter> create(
      MembersInjector<ThirdBindPresenter> thirdBindPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new ThirdBindPresenter_Factory(thirdBindPresenterMembersInjector, mDataManagerProvider);
  }
}
