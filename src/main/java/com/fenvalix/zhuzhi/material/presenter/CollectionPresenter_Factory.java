/*
 * Dagger factory for CollectionPresenter that, on each get(), constructs a new presenter from the
 * provided DataManager and then runs the members injector on it before returning. It does not call
 * attachView, so the presenter gets no RxBus events until its view is attached. The null checks
 * are Java asserts and run only when assertions are enabled.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CollectionPresenter_Factory implements Factory<CollectionPresenter> {
  private final MembersInjector<CollectionPresenter> collectionPresenterMembersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public CollectionPresenter_Factory(
      MembersInjector<CollectionPresenter> collectionPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    assert collectionPresenterMembersInjector != null;
    this.collectionPresenterMembersInjector = collectionPresenterMembersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CollectionPresenter get() {
    return MembersInjectors.injectMembers(
        collectionPresenterMembersInjector, new CollectionPresenter(mDataManagerProvider.get()));
  }

  public static Factory<CollectionPresenter> create(
      MembersInjector<CollectionPresenter> collectionPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new CollectionPresenter_Factory(collectionPresenterMembersInjector, mDataManagerProvider);
  }
}
