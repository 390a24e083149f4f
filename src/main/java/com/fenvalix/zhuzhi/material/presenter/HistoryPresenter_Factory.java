/*
 * Builds HistoryPresenter instances for Dagger. get takes a DataManager from the provider,
 * constructs the presenter with it, then applies the members injector to that presenter. create is
 * a static helper that wraps both dependencies in a new factory.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final MembersInjector<HistoryPresenter> historyPresenterMembersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public HistoryPresenter_Factory(
      MembersInjector<HistoryPresenter> historyPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These asserts only run with JVM assertions enabled. Without them, a null provider fails when
    // get calls it.
    assert historyPresenterMembersInjector != null;
    this.historyPresenterMembersInjector = historyPresenterMembersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public HistoryPresenter get() {
    // A new HistoryPresenter is built on every call, and members injection runs after
    // construction.
    return MembersInjectors.injectMembers(
        historyPresenterMembersInjector, new HistoryPresenter(mDataManagerProvider.get()));
  }

  public static Factory<HistoryPresenter> create(
      MembersInjector<HistoryPresenter> historyPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // create only forwards its two arguments to the constructor.
    return new HistoryPresenter_Factory(historyPresenterMembersInjector, mDataManagerProvider);
  }
}
