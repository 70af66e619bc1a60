/*
 * Wraps NetworkModule.provideRetrofit as a Factory. Each get obtains an ApiClient from its
 * provider and passes it to the static provideRetrofit. That method returns the module's Retrofit
 * instance and throws a NullPointerException if it is null.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.network.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<ApiClient> apiClientProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is stored between calls, so each get calls the module's provideRetrofit again with a
    // freshly requested client.
    return provideRetrofit(module, apiClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<ApiClient> apiClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, apiClientProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(apiClient));
  }
}
