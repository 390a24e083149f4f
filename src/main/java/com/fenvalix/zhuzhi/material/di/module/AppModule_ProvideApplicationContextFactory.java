/*
 * Dagger Factory whose get() returns the App held by AppModule through provideApplicationContext
 * and throws a NullPointerException if that is null. create() is a static shortcut for the
 * constructor.
 */
package com.fenvalix.zhuzhi.material.di.module;

import com.fenvalix.zhuzhi.material.app.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public App get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<App> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
