/*
 * Assigns BaseFragment.mPresenter from a Provider. injectMembers rejects a null target with
 * NullPointerException, whereas the static injectMPresenter assigns directly. Every injection
 * calls get() again, so a fragment injected twice may receive a different presenter unless the
 * provider is scoped.
 */
package com.fenvalix.zhuzhi.material.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseFragment.mPresenter; the fragment injectors call injectMPresenter.
 */
public final class BaseFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces on the first
    // get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> void injectMPresenter(
      BaseFragment<T> instance, Provider<T> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
