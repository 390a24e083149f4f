/*
 * Supplies DBHelper instances to Dagger by calling the module's provideDBHelper method with an
 * OrmLiteHelper taken from the provider.
 */
package com.fenvalix.zhuzhi.material.di.module;

import com.fenvalix.zhuzhi.material.model.db.DBHelper;
import com.fenvalix.zhuzhi.material.model.db.OrmLiteHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDBHelperFactory implements Factory<DBHelper> {
  private final AppModule module;

  private final Provider<OrmLiteHelper> ormLiteHelperProvider;

  public AppModule_ProvideDBHelperFactory(
      AppModule module, Provider<OrmLiteHelper> ormLiteHelperProvider) {
    // Asserts run only when Java assertions are enabled; otherwise a null argument shows up later,
    // at get().
    assert module != null;
    this.module = module;
    assert ormLiteHelperProvider != null;
    this.ormLiteHelperProvider = ormLiteHelperProvider;
  }

  @Override
  public DBHelper get() {
    // Takes an OrmLiteHelper from its provider on each call, and throws NullPointerException with
    // this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideDBHelper(ormLiteHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DBHelper> create(
      AppModule module, Provider<OrmLiteHelper> ormLiteHelperProvider) {
    return new AppModule_ProvideDBHelperFactory(module, ormLiteHelperProvider);
  }
}
