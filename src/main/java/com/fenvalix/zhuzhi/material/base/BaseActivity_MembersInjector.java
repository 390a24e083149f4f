/*
 * Sets the presenter field of a BaseActivity from a Provider. injectMembers first rejects a null
 * target, while the static injectMPresenter assigns without that check. Each call takes a new
 * value from provider.get(), so whether two screens share a presenter depends on how the provider
 * is scoped.
 */
package com.fenvalix.zhuzhi.material.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseActivity.mPresenter; the screen injectors call injectMPresenter.
 */
public final class BaseActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails at the
    // first injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> void injectMPresenter(
      BaseActivity<T> instance, Provider<T> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
