/*
 * Builds PasswordPresenter on demand for Dagger: every get() asks the provider for a DataManager,
 * constructs a new presenter with it, then applies the members injector to that instance before
 * returning it.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PasswordPresenter_Factory implements Factory<PasswordPresenter> {
    private final MembersInjector<PasswordPresenter>
            passwordPresenterMembersInjector;
    private final Provider<DataManager> mDataManagerProvider;

    public PasswordPresenter_Factory(
            MembersInjector<PasswordPresenter> passwordPresenterMembersInjector,
            Provider<DataManager> mDataManagerProvider) {
        // These asserts only run when the JVM enables assertions; without them a null argument is
        // kept and fails later, inside get().
        assert passwordPresenterMembersInjector != null;
        this.passwordPresenterMembersInjector = passwordPresenterMembersInjector;
        assert mDataManagerProvider != null;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public PasswordPresenter get() {
        return MembersInjectors.injectMembers(
                passwordPresenterMembersInjector,
                new PasswordPresenter(mDataManagerProvider.get()));
    }

    /**
     * Static entry point with the same effect as the constructor, returning the factory as a
     * Factory.
     */
    public static Factory<PasswordPresenter> create(
            MembersInjector<PasswordPresenter> passwordPresenterMembersInjector,
            Provider<DataManager> mDataManagerProvider) {
        return new PasswordPresenter_Factory(passwordPresenterMembersInjector, mDataManagerProvider);
    }
}
