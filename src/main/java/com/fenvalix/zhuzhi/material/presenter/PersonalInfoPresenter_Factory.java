/*
 * Builds PersonalInfoPresenter on demand for Dagger: on each get() it takes a DataManager from the
 * provider, constructs a new presenter with it and runs the members injector over that instance
 * before handing it out.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalInfoPresenter_Factory implements Factory<PersonalInfoPresenter> {
    private final MembersInjector<PersonalInfoPresenter>
            personalInfoPresenterMembersInjector;
    private final Provider<DataManager> mDataManagerProvider;

    public PersonalInfoPresenter_Factory(
            MembersInjector<PersonalInfoPresenter> personalInfoPresenterMembersInjector,
            Provider<DataManager> mDataManagerProvider) {
        // Only checked when assertions are enabled; without them a null argument is stored and
        // surfaces later as a failure inside get().
        assert personalInfoPresenterMembersInjector != null;
        this.personalInfoPresenterMembersInjector = personalInfoPresenterMembersInjector;
        assert mDataManagerProvider != null;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public PersonalInfoPresenter get() {
        return MembersInjectors.injectMembers(
                personalInfoPresenterMembersInjector,
                new PersonalInfoPresenter(mDataManagerProvider.get()));
    }

    /**
     * Static entry point doing the same as the constructor, returning the factory under its
     * Factory interface.
     */
    public static Factory<PersonalInfoPresenter> create(
            MembersInjector<PersonalInfoPresenter> personalInfoPresenterMembersInjector,
            Provider<DataManager> mDataManagerProvider) {
        return new PersonalInfoPresenter_Factory(personalInfoPresenterMembersInjector, mDataManagerProvider);
    }

}
