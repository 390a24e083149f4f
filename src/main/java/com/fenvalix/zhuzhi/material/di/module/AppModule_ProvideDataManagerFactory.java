/*
 * Supplies DataManager instances to Dagger by calling the module's provideDataManager with an
 * HttpHelper and a DBHelper, each taken from its own provider.
 */
package com.fenvalix.zhuzhi.material.di.module;

import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.db.DBHelper;
import com.fenvalix.zhuzhi.material.model.http.HttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<DBHelper> dbHelperProvider;

  public AppModule_ProvideDataManagerFactory(
      AppModule module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<DBHelper> dbHelperProvider) {
    // These checks apply only with Java assertions on; with them off, a null provider fails at the
    // first get().
    assert module != null;
    this.module = module;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public DataManager get() {
    // Java evaluates arguments left to right, so the HTTP helper is requested before the DB
    // helper. A null result from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDataManager(httpHelperProvider.get(), dbHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(
      AppModule module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<DBHelper> dbHelperProvider) {
    return new AppModule_ProvideDataManagerFactory(module, httpHelperProvider, dbHelperProvider);
  }
}
