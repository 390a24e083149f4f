/*
 * Supplies MaterialPresenter instances for Dagger. Each get call takes a DataManager from the
 * provider, constructs a new presenter with it and runs the members injector on that instance
 * before returning it. Nothing is cached, so repeated calls give separate presenters.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MaterialPresenter_Factory implements Factory<MaterialPresenter> {
  private final MembersInjector<MaterialPresenter> materialPresenterMembersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public MaterialPresenter_Factory(
      MembersInjector<MaterialPresenter> materialPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These asserts only run when Java assertions are enabled; otherwise null arguments are stored
    // unchanged.
    assert materialPresenterMembersInjector != null;
    this.materialPresenterMembersInjector = materialPresenterMembersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MaterialPresenter get() {
    return MembersInjectors.injectMembers(
        materialPresenterMembersInjector, new MaterialPresenter(mDataManagerProvider.get()));
  }

  /**
   * Static entry point that only forwards both arguments to the constructor.
   */
  public static Factory<MaterialPresenter> create(
      MembersInjector<MaterialPresenter> materialPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new MaterialPresenter_Factory(materialPresenterMembersInjector, mDataManagerProvider);
  }
}
