/*
 * Supplies a history screen with its presenter from a Dagger provider. The actual field assignment
 * is handed to the base activity's injector, so every activity sharing that base fills its
 * presenter slot the same way.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import com.fenvalix.zhuzhi.material.base.BaseActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.presenter.HistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<HistoryPresenter> mPresenterProvider;

  public HistoryActivity_MembersInjector(Provider<HistoryPresenter> mPresenterProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<HistoryPresenter> mPresenterProvider) {
    return new HistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    // A null activity is rejected with an exception here, before the shared base injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
