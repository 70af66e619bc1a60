package com.garlero.mydoc.di.module;

import com.garlero.mydoc.network.ApiClient;
import com.garlero.mydoc.network.ApiServiceInterface;

/**
 * Supplies ApiServiceInterface from NetworkModule.provideApiService. This class keeps no result of
 * its own.
 */
public final class NetworkModule_ProvideApiServiceFactory implements g.c.e_2<ApiServiceInterface> {
  private final NetworkModule module;

  private final l.a.a<ApiClient> apiClientProvider;

  public NetworkModule_ProvideApiServiceFactory(NetworkModule module,
      l.a.a<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Each call reads apiClientProvider again and asks the module again.
   */
  @Override
  public ApiServiceInterface get() {
    return provideApiService(module, apiClientProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(NetworkModule module,
      l.a.a<ApiClient> apiClientProvider) {
    return new NetworkModule_ProvideApiServiceFactory(module, apiClientProvider);
  }

  /**
   * The static form lets a caller pass an ApiClient directly, bypassing the provider field.
   */
  public static ApiServiceInterface provideApiService(NetworkModule instance,
      ApiClient apiClient) {
    ApiServiceInterface apiService = instance.provideApiService(apiClient);
    g.c.i_2.e(apiService);
    return apiService;
  }
}
