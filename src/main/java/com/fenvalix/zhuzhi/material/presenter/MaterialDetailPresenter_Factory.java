/*
 * Supplies MaterialDetailPresenter instances for Dagger. get takes a DataManager from the
 * provider, builds a new presenter with it, then applies the members injector to that instance
 * before returning it. No instance is kept here, so each get call returns a fresh presenter.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MaterialDetailPresenter_Factory implements Factory<MaterialDetailPresenter> {
  private final MembersInjector<MaterialDetailPresenter> materialDetailPresenterMembersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public MaterialDetailPresenter_Factory(
      MembersInjector<MaterialDetailPresenter> materialDetailPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // Checked only when Java assertions are enabled; otherwise a null injector or provider is
    // stored as given.
    assert materialDetailPresenterMembersInjector != null;
    this.materialDetailPresenterMembersInjector = materialDetailPresenterMembersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MaterialDetailPresenter get() {
    return MembersInjectors.injectMembers(
        materialDetailPresenterMembersInjector,
        new MaterialDetailPresenter(mDataManagerProvider.get()));
  }

  /**
   * Static entry point; it only forwards both arguments to the constructor.
   */
  public static Factory<MaterialDetailPresenter> create(
      MembersInjector<MaterialDetailPresenter> materialDetailPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new MaterialDetailPresenter_Factory(
        materialDetailPresenterMembersInjector, mDataManagerProvider);
  }
}
