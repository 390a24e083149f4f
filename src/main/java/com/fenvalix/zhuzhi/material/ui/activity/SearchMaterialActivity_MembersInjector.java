/*
 * Dagger members injector that sets SearchMaterialActivity's presenter from a MaterialPresenter
 * provider through BaseActivity's shared injection helper.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import com.fenvalix.zhuzhi.material.base.BaseActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.presenter.MaterialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchMaterialActivity_MembersInjector implements MembersInjector<SearchMaterialActivity> {
  private final Provider<MaterialPresenter> mPresenterProvider;

  public SearchMaterialActivity_MembersInjector(Provider<MaterialPresenter> mPresenterProvider) {
    // The provider must be non-null, checked only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchMaterialActivity> create(
      Provider<MaterialPresenter> mPresenterProvider) {
    return new SearchMaterialActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchMaterialActivity instance) {
    if (instance == null) {
      // A null activity is rejected with NullPointerException before any field is set.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
