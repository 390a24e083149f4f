/*
 * Dagger factory that builds a new QuotaInfoPresenter on each get(): it pulls a DataManager from
 * the provider, passes it to the @Inject constructor, and then runs the members injector on the
 * new instance. The asserts reject null collaborators only when the JVM runs with assertions
 * enabled.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuotaInfoPresenter_Factory implements Factory<QuotaInfoPresenter> {
  private final MembersInjector<QuotaInfoPresenter> quotaInfoPresenterMembersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public QuotaInfoPresenter_Factory(
      MembersInjector<QuotaInfoPresenter> quotaInfoPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    assert quotaInfoPresenterMembersInjector != null;
    this.quotaInfoPresenterMembersInjector = quotaInfoPresenterMembersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public QuotaInfoPresenter get() {
    // Construction comes first and member injection second, so any injected members are set after
    // the constructor has stored mDataManager. No instance is cached.
    return MembersInjectors.injectMembers(
        quotaInfoPresenterMembersInjector, new QuotaInfoPresenter(mDataManagerProvider.get()));
  }

  public static Factory<QuotaInfoPresenter> create(
      MembersInjector<QuotaInfoPresenter> quotaInfoPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new QuotaInfoPresenter_Factory(quotaInfoPresenterMembersInjector, mDataManagerProvider);
  }
}
