/*
 * Injects the detail presenter into the activity by passing the presenter provider to
 * BaseActivity_MembersInjector.injectMPresenter. Nothing declared in the activity itself is
 * injected.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import com.fenvalix.zhuzhi.material.base.BaseActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.presenter.MaterialDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialDetailsActivity_MembersInjector
    implements MembersInjector<MaterialDetailsActivity> {
  private final Provider<MaterialDetailPresenter> mPresenterProvider;

  public MaterialDetailsActivity_MembersInjector(
      Provider<MaterialDetailPresenter> mPresenterProvider) {
    // A null provider is rejected here only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaterialDetailsActivity> create(
      Provider<MaterialDetailPresenter> mPresenterProvider) {
    return new MaterialDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaterialDetailsActivity instance) {
    // A null activity fails fast with a NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
