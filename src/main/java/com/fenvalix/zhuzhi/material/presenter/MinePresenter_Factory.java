/*
 * Builds MinePresenter on demand for Dagger: each get() asks the provider for a DataManager,
 * constructs a new presenter with it, and runs the members injector on that instance before
 * returning it.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
    /**
     * Applied to every presenter that get() constructs, after the constructor has run.
     */
    private final MembersInjector<MinePresenter> minePresenterMembersInjector;
    private final Provider<DataManager> mDataManagerProvider;

    public MinePresenter_Factory(
            MembersInjector<MinePresenter> minePresenterMembersInjector,
            Provider<DataManager> mDataManagerProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
        // stored and fails later inside get().
        assert minePresenterMembersInjector != null;
        this.minePresenterMembersInjector = minePresenterMembersInjector;
        assert mDataManagerProvider != null;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public MinePresenter get() {
        return MembersInjectors.injectMembers(
                minePresenterMembersInjector,
                new MinePresenter(mDataManagerProvider.get()));
    }

    /**
     * Static entry point that does the same as the constructor and returns the factory under its
     * Factory interface.
     */
    public static Factory<MinePresenter> create(
            MembersInjector<MinePresenter> minePresenterMembersInjector,
            Provider<DataManager> mDataManagerProvider) {
        return new MinePresenter_Factory(minePresenterMembersInjector, mDataManagerProvider);
    }

}
