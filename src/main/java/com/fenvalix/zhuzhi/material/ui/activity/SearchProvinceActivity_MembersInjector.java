/*
 * Dagger injector for SearchProvinceActivity. It keeps one provider for the presenter and one for
 * the DataManager. injectMembers fills both fields on an existing activity: the presenter through
 * the base activity's injector, and mDataManager directly.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import com.fenvalix.zhuzhi.material.base.BaseActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.presenter.MaterialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchProvinceActivity_MembersInjector implements MembersInjector<SearchProvinceActivity> {
  private final Provider<MaterialPresenter> mPresenterProvider;
  private final Provider<DataManager> mDataManagerProvider;

  public SearchProvinceActivity_MembersInjector(
      Provider<MaterialPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SearchProvinceActivity> create(
      Provider<MaterialPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new SearchProvinceActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(SearchProvinceActivity instance) {
    // A null activity is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class field is set first, then the subclass field, each from its own provider's get
    // call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mDataManager = mDataManagerProvider.get();
  }

  /**
   * Sets only mDataManager and leaves the presenter field as it is.
   */
  public static void injectMDataManager(
      SearchProvinceActivity instance, Provider<DataManager> mDataManagerProvider) {
    instance.mDataManager = mDataManagerProvider.get();
  }
}
