/*
 * Dagger Factory that resolves the Activity binding by asking FragmentModule for the fragment's
 * current Activity on each get().
 */
package com.fenvalix.zhuzhi.material.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the fragment's Activity from the module; DaggerFragmentComponent wraps it in DoubleCheck.
 */
public final class FragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityFactory(FragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    // Fragment.getActivity() returns null while the fragment is detached, so a request made at
    // that time throws a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(FragmentModule module) {
    return new FragmentModule_ProvideActivityFactory(module);
  }
}
