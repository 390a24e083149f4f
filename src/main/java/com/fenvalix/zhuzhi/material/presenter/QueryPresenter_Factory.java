/*
 * Builds QueryPresenter on demand for Dagger: each get() requests a DataManager from the provider,
 * constructs a new presenter with it, and applies the members injector to that instance before
 * returning it.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QueryPresenter_Factory implements Factory<QueryPresenter> {
    private final MembersInjector<QueryPresenter>
            queryPresenterMembersInjector;
    private final Provider<DataManager> mDataManagerProvider;

    public QueryPresenter_Factory(
            MembersInjector<QueryPresenter> queryPresenterMembersInjector,
            Provider<DataManager> mDataManagerProvider) {
        // Enforced only when assertions are enabled; otherwise a null argument is stored and fails
        // later when get() uses it.
        assert queryPresenterMembersInjector != null;
        this.queryPresenterMembersInjector = queryPresenterMembersInjector;
        assert mDataManagerProvider != null;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public QueryPresenter get() {
        return MembersInjectors.injectMembers(
                queryPresenterMembersInjector,
                new QueryPresenter(mDataManagerProvider.get()));
    }

    /**
     * Static entry point that does the same as the constructor and returns the factory as a
     * Factory.
     */
    public static Factory<QueryPresenter> create(
            MembersInjector<QueryPresenter> queryPresenterMembersInjector,
            Provider<DataManager> mDataManagerProvider) {
        return new QueryPresenter_Factory(queryPresenterMembersInjector, mDataManagerProvider);
    }
}
