/*
 * Dagger members injector for MineFragment. It takes a MinePresenter provider at construction, and
 * on injectMembers passes the fragment and that provider to
 * BaseFragment_MembersInjector.injectMPresenter, which does the field write.
 */
package com.fenvalix.zhuzhi.material.ui.fragment;

import com.fenvalix.zhuzhi.material.base.BaseFragment_MembersInjector;
import com.fenvalix.zhuzhi.material.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills only the presenter field of MineFragment; it has no other injected members.
 */
public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MinePresenter> mPresenterProvider;

  public MineFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
    // This check runs only with assertions enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<MinePresenter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    if (instance == null) {
      // Null targets fail fast with NullPointerException.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
