/*
 * Dagger factory for BillInfoPresenter: each get() builds a new presenter with a DataManager taken
 * from the provider and then passes it through the members injector, so any field injection on the
 * presenter or its RxPresenter base runs after the constructor. The null checks are Java asserts
 * and only fire when assertions are enabled.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BillInfoPresenter_Factory implements Factory<BillInfoPresenter> {
  private final MembersInjector<BillInfoPresenter> billInfoPresenterMembersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public BillInfoPresenter_Factory(
      MembersInjector<BillInfoPresenter> billInfoPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    assert billInfoPresenterMembersInjector != null;
    this.billInfoPresenterMembersInjector = billInfoPresenterMembersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public BillInfoPresenter get() {
    return MembersInjectors.injectMembers(
        billInfoPresenterMembersInjector, new BillInfoPresenter(mDataManagerProvider.get()));
  }

  public static Factory<BillInfoPresenter> create(
      MembersInjector<BillInfoPresenter> billInfoPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new BillInfoPresenter_Factory(billInfoPresenterMembersInjector, mDataManagerProvider);
  }
}
