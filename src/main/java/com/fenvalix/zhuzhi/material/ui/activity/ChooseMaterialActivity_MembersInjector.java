/*
 * Dagger MembersInjector that fills the injected members of ChooseMaterialActivity. The presenter
 * is set through the BaseActivity injector and mDataManager is set directly, each from its own
 * Provider.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import com.fenvalix.zhuzhi.material.base.BaseActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.presenter.MaterialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseMaterialActivity_MembersInjector implements MembersInjector<ChooseMaterialActivity> {
  private final Provider<MaterialPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public ChooseMaterialActivity_MembersInjector(
      Provider<MaterialPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    // The assert checks run only when assertions are enabled; otherwise a null provider is stored
    // and fails later at injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ChooseMaterialActivity> create(
      Provider<MaterialPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new ChooseMaterialActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(ChooseMaterialActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mDataManager = mDataManagerProvider.get();
  }

  /**
   * Sets only mDataManager and leaves the presenter as it is; with a null instance the field write
   * throws.
   */
  public static void injectMDataManager(
      ChooseMaterialActivity instance, Provider<DataManager> mDataManagerProvider) {
    instance.mDataManager = mDataManagerProvider.get();
  }
}
