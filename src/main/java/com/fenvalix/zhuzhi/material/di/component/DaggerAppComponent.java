/*
 * Application-wide object graph. The Builder collects AppModule and HttpModule, and initialize
 * wires one Provider per binding. The network chain feeds OkHttpClient.Builder and LogsInterceptor
 * into the client, then the client and Retrofit.Builder into Retrofit, Retrofit into ApiService,
 * ApiService into RetrofitHelper, and RetrofitHelper into HttpHelper. HttpHelper and DBHelper then
 * feed DataManager. Providers call one another only on get(), so nothing is built until an
 * accessor such as getDataManager is first used.
 */
package com.fenvalix.zhuzhi.material.di.component;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.common.utils.LogsInterceptor;
import com.fenvalix.zhuzhi.material.di.module.AppModule;
import com.fenvalix.zhuzhi.material.di.module.AppModule_ProvideApplicationContextFactory;
import com.fenvalix.zhuzhi.material.di.module.AppModule_ProvideDBHelperFactory;
import com.fenvalix.zhuzhi.material.di.module.AppModule_ProvideDataManagerFactory;
import com.fenvalix.zhuzhi.material.di.module.AppModule_ProvideHttpHelperFactory;
import com.fenvalix.zhuzhi.material.di.module.HttpModule;
import com.fenvalix.zhuzhi.material.di.module.HttpModule_ProvideApiServiceFactory;
import com.fenvalix.zhuzhi.material.di.module.HttpModule_ProvideClientFactory;
import com.fenvalix.zhuzhi.material.di.module.HttpModule_ProvideLogsInterceptorFactory;
import com.fenvalix.zhuzhi.material.di.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.fenvalix.zhuzhi.material.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.fenvalix.zhuzhi.material.di.module.HttpModule_ProvideRetrofitFactory;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.db.DBHelper;
import com.fenvalix.zhuzhi.material.model.db.OrmLiteHelper;
import com.fenvalix.zhuzhi.material.model.db.OrmLiteHelper_Factory;
import com.fenvalix.zhuzhi.material.model.http.ApiService;
import com.fenvalix.zhuzhi.material.model.http.HttpHelper;
import com.fenvalix.zhuzhi.material.model.http.RetrofitHelper;
import com.fenvalix.zhuzhi.material.model.http.RetrofitHelper_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The @Singleton bindings are wrapped in DoubleCheck, so each is built once per component; the
 * unscoped RetrofitHelper and OrmLiteHelper are built anew on every request.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<App> provideApplicationContextProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<LogsInterceptor> provideLogsInterceptorProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Each get() builds a new RetrofitHelper, but all of them wrap the one ApiService from the
   * scoped provider.
   */
  private Provider<RetrofitHelper> retrofitHelperProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<DBHelper> provideDBHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call captures the current field value, so providers are assigned before their
   * users.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));

    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));

    this.provideLogsInterceptorProvider =
        DoubleCheck.provider(HttpModule_ProvideLogsInterceptorFactory.create(builder.httpModule));

    // The client provider receives the builder and interceptor providers assigned just above.
    // Moving this block before them would pass null providers into the factory.
    this.provideClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideClientFactory.create(
                builder.httpModule, provideOkHttpBuilderProvider, provideLogsInterceptorProvider));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));

    this.provideApiServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiServiceFactory.create(builder.httpModule, provideRetrofitProvider));

    this.retrofitHelperProvider = RetrofitHelper_Factory.create(provideApiServiceProvider);

    // HttpHelper is scoped, so its first get() takes one RetrofitHelper and keeps it. Instances
    // returned by getRetrofitHelper are different objects from that one.
    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpHelperFactory.create(builder.appModule, retrofitHelperProvider));

    this.provideDBHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideDBHelperFactory.create(builder.appModule, OrmLiteHelper_Factory.create()));

    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule, provideHttpHelperProvider, provideDBHelperProvider));
  }

  @Override
  public App getContext() {
    // The provider is scoped, so every call returns the same App.
    return provideApplicationContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    // The first call builds the whole network and database chain; later calls return the cached
    // DataManager.
    return provideDataManagerProvider.get();
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    return retrofitHelperProvider.get();
  }

  @Override
  public OrmLiteHelper getOrmLiteHelper() {
    // A fresh factory is used here, so each call gives a separate OrmLiteHelper, apart from any
    // reached through provideDBHelperProvider.
    return OrmLiteHelper_Factory.create().get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * AppModule is required; HttpModule has a no-arg constructor and is created when not set.
     */
    public AppComponent build() {
      // App.onCreate passes both modules, so neither branch fires on that path.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException at once for a null module, rather than failing
      // later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
