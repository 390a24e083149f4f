/*
 * Supplies the LogsInterceptor from HttpModule.provideLogsInterceptor to Dagger; this binding
 * needs no other dependencies.
 */
package com.fenvalix.zhuzhi.material.di.module;

import com.fenvalix.zhuzhi.material.common.utils.LogsInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_ProvideLogsInterceptorFactory implements Factory<LogsInterceptor> {
  private final HttpModule module;

  public HttpModule_ProvideLogsInterceptorFactory(HttpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LogsInterceptor get() {
    // Calls the module on every get() with no caching here, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLogsInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogsInterceptor> create(HttpModule module) {
    return new HttpModule_ProvideLogsInterceptorFactory(module);
  }
}
