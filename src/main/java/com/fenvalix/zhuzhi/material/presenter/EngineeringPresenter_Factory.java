/*
 * Builds EngineeringPresenter instances for Dagger. get asks the DataManager provider for an
 * instance, passes it to the constructor, then runs the members injector over the new presenter
 * before returning it. create is a static helper that wraps the two dependencies in a new factory.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EngineeringPresenter_Factory implements Factory<EngineeringPresenter> {
  private final MembersInjector<EngineeringPresenter> engineeringPresenterMembersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public EngineeringPresenter_Factory(
      MembersInjector<EngineeringPresenter> engineeringPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider fails only
    // when get calls it.
    assert engineeringPresenterMembersInjector != null;
    this.engineeringPresenterMembersInjector = engineeringPresenterMembersInjector;
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public EngineeringPresenter get() {
    // Constructor injection comes first, then members injection on the same object. Each call to
    // get builds a new presenter.
    return MembersInjectors.injectMembers(
        engineeringPresenterMembersInjector, new EngineeringPresenter(mDataManagerProvider.get()));
  }

  public static Factory<EngineeringPresenter> create(
      MembersInjector<EngineeringPresenter> engineeringPresenterMembersInjector,
      Provider<DataManager> mDataManagerProvider) {
    // create adds nothing beyond calling the constructor.
    return new EngineeringPresenter_Factory(engineeringPresenterMembersInjector, mDataManagerProvider);
  }
}
