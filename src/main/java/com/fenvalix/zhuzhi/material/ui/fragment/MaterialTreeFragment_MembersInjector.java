/*
 * Dagger members injector for MaterialTreeFragment: it holds one provider for the presenter and
 * one for DataManager, and fills both fields on a given fragment.
 */
package com.fenvalix.zhuzhi.material.ui.fragment;

import com.fenvalix.zhuzhi.material.base.BaseFragment_MembersInjector;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.presenter.MaterialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialTreeFragment_MembersInjector implements MembersInjector<MaterialTreeFragment> {
  private final Provider<MaterialPresenter> mPresenterProvider;
  private final Provider<DataManager> mDataManagerProvider;

  public MaterialTreeFragment_MembersInjector(
      Provider<MaterialPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<MaterialTreeFragment> create(
      Provider<MaterialPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new MaterialTreeFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(MaterialTreeFragment instance) {
    // Fails fast on a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set through the base class injector first, then DataManager. Each injection
    // asks its provider again, so the provider's scope decides whether instances are shared.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mDataManager = mDataManagerProvider.get();
  }

  public static void injectMDataManager(
      MaterialTreeFragment instance, Provider<DataManager> mDataManagerProvider) {
    instance.mDataManager = mDataManagerProvider.get();
  }
}
