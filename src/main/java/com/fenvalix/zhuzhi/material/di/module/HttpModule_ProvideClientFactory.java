/*
 * Dagger Factory for OkHttpClient: each get() obtains an OkHttpClient.Builder and a
 * LogsInterceptor from their providers and passes both to HttpModule.provideClient, which
 * configures the builder and builds the client.
 */
package com.fenvalix.zhuzhi.material.di.module;

import com.fenvalix.zhuzhi.material.common.utils.LogsInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  /**
   * This supplies the builder that provideClient modifies before building.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<LogsInterceptor> logsInterceptorProvider;

  public HttpModule_ProvideClientFactory(
      HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<LogsInterceptor> logsInterceptorProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert logsInterceptorProvider != null;
    this.logsInterceptorProvider = logsInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the builder is fetched before the interceptor. A
    // null client throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideClient(builderProvider.get(), logsInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<LogsInterceptor> logsInterceptorProvider) {
    return new HttpModule_ProvideClientFactory(module, builderProvider, logsInterceptorProvider);
  }
}
