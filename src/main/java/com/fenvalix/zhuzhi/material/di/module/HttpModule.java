/*
 * Dagger module that assembles the networking stack as singletons. A LogsInterceptor and a fresh
 * OkHttpClient.Builder feed provideClient, the resulting OkHttpClient and a Retrofit.Builder feed
 * the @BaseUrl Retrofit, and that Retrofit creates the ApiService implementation. Requests
 * therefore go to Constants.BASE_URL, bodies are converted with Gson, and service methods can
 * return RxJava 2 types.
 */
package com.fenvalix.zhuzhi.material.di.module;

import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.common.utils.LogsInterceptor;
import com.fenvalix.zhuzhi.material.di.qualifier.BaseUrl;
import com.fenvalix.zhuzhi.material.model.http.ApiService;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    @Provides
    @Singleton
    LogsInterceptor provideLogsInterceptor() {
        return new LogsInterceptor();
    }

    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder builder, LogsInterceptor logsInterceptor) {
        //设置超时
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logsInterceptor);
        return builder.build();
    }

    @Provides
    @Singleton
    @BaseUrl
    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return builder.baseUrl(Constants.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    ApiService provideApiService(@BaseUrl Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
