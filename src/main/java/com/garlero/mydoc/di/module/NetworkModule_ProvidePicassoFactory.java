package com.garlero.mydoc.di.module;

import com.garlero.mydoc.network.ApiClient;

/**
 * Supplies the image loader from NetworkModule.providePicasso, built on the ApiClient.
 */
public final class NetworkModule_ProvidePicassoFactory implements g.c.e_2<com.squareup.picasso.t> {
  private final NetworkModule module;

  private final l.a.a<ApiClient> apiClientProvider;

  public NetworkModule_ProvidePicassoFactory(NetworkModule module,
      l.a.a<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Each call reads apiClientProvider again and asks the module for another result. Nothing is
   * cached in this class.
   */
  @Override
  public com.squareup.picasso.t get() {
    return providePicasso(module, apiClientProvider.get());
  }

  public static NetworkModule_ProvidePicassoFactory create(NetworkModule module,
      l.a.a<ApiClient> apiClientProvider) {
    return new NetworkModule_ProvidePicassoFactory(module, apiClientProvider);
  }

  /**
   * The static form lets a caller supply the ApiClient directly.
   */
  public static com.squareup.picasso.t providePicasso(NetworkModule instance, ApiClient apiClient) {
    com.squareup.picasso.t picasso = instance.providePicasso(apiClient);
    g.c.i_2.e(picasso);
    return picasso;
  }
}
