/*
 * Dagger factory that creates a new RetrofitHelper on each get(), fetching the ApiService from the
 * held provider at that moment, so how long one service instance lives is left to that provider.
 */
package com.fenvalix.zhuzhi.material.model.http;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
  private final Provider<ApiService> apiServiceProvider;

  public RetrofitHelper_Factory(Provider<ApiService> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RetrofitHelper get() {
    return new RetrofitHelper(apiServiceProvider.get());
  }

  public static Factory<RetrofitHelper> create(Provider<ApiService> apiServiceProvider) {
    return new RetrofitHelper_Factory(apiServiceProvider);
  }
}
