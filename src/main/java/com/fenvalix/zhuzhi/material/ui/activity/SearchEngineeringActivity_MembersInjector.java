/*
 * Dagger members injector that puts the EngineeringPresenter from its provider into a
 * SearchEngineeringActivity through BaseActivity's injection helper.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import com.fenvalix.zhuzhi.material.base.BaseActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.presenter.EngineeringPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchEngineeringActivity_MembersInjector implements MembersInjector<SearchEngineeringActivity> {
  private final Provider<EngineeringPresenter> mPresenterProvider;

  public SearchEngineeringActivity_MembersInjector(
      Provider<EngineeringPresenter> mPresenterProvider) {
    // The provider must be non-null. This is checked only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchEngineeringActivity> create(
      Provider<EngineeringPresenter> mPresenterProvider) {
    return new SearchEngineeringActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchEngineeringActivity instance) {
    if (instance == null) {
      // Injecting into a null activity fails at once with NullPointerException.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field belongs to BaseActivity, so its injector sets it from the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
