/*
 * Wraps NetworkModule.provideApiService as a Factory. Each get asks the ApiClient provider for a
 * client and passes it, with the stored module, to the static provideApiService. That method
 * returns the module's service and throws a NullPointerException if the service is null.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.network.ApiClient;
import com.garlero.mydoc.network.ApiServiceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiServiceFactory implements Factory<ApiServiceInterface> {
  private final NetworkModule module;

  private final Provider<ApiClient> apiClientProvider;

  public NetworkModule_ProvideApiServiceFactory(NetworkModule module,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ApiServiceInterface get() {
    // The client is looked up again on every call; this factory holds nothing between calls.
    return provideApiService(module, apiClientProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(NetworkModule module,
      Provider<ApiClient> apiClientProvider) {
    return new NetworkModule_ProvideApiServiceFactory(module, apiClientProvider);
  }

  public static ApiServiceInterface provideApiService(NetworkModule instance,
      ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(apiClient));
  }
}
