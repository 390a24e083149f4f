/*
 * Supplies the news detail screen with its InformationPresenter from a Dagger provider. The
 * assignment is handed to the base activity's injector, so the presenter ends up in the same
 * inherited field that init and the click handlers use.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import com.fenvalix.zhuzhi.material.base.BaseActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.presenter.InformationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationDetailActivity_MembersInjector implements MembersInjector<InformationDetailActivity> {
  private final Provider<InformationPresenter> mPresenterProvider;

  public InformationDetailActivity_MembersInjector(Provider<InformationPresenter> mPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored unchanged.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InformationDetailActivity> create(
      Provider<InformationPresenter> mPresenterProvider) {
    return new InformationDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InformationDetailActivity instance) {
    // A null activity is rejected here, before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
