/*
 * Implements Dagger's MembersInjector for EngineeringFragment: it keeps a presenter provider and,
 * on injectMembers, hands the fragment and that provider to
 * BaseFragment_MembersInjector.injectMPresenter, which fills the presenter field declared in the
 * base fragment.
 */
package com.fenvalix.zhuzhi.material.ui.fragment;

import com.fenvalix.zhuzhi.material.base.BaseFragment_MembersInjector;
import com.fenvalix.zhuzhi.material.presenter.EngineeringPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EngineeringFragment_MembersInjector implements MembersInjector<EngineeringFragment> {
  private final Provider<EngineeringPresenter> mPresenterProvider;

  public EngineeringFragment_MembersInjector(Provider<EngineeringPresenter> mPresenterProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EngineeringFragment> create(Provider<EngineeringPresenter> mPresenterProvider) {
      return new EngineeringFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EngineeringFragment instance) {
    // A null fragment is rejected here with NullPointerException instead of being passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
