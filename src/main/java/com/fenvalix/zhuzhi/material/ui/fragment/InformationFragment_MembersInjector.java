/*
 * Implements Dagger's MembersInjector for InformationFragment: it keeps a presenter provider and,
 * in injectMembers, passes the fragment and that provider to
 * BaseFragment_MembersInjector.injectMPresenter, which sets the presenter field of the base
 * fragment.
 */
package com.fenvalix.zhuzhi.material.ui.fragment;

import com.fenvalix.zhuzhi.material.base.BaseFragment_MembersInjector;
import com.fenvalix.zhuzhi.material.presenter.InformationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationFragment_MembersInjector implements MembersInjector<InformationFragment> {
  private final Provider<InformationPresenter> mPresenterProvider;

  public InformationFragment_MembersInjector(Provider<InformationPresenter> mPresenterProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InformationFragment> create(Provider<InformationPresenter> mPresenterProvider) {
      return new InformationFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InformationFragment instance) {
    // A null fragment is rejected here with NullPointerException instead of being passed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
