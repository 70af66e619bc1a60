package com.garlero.mydoc.di.module;

import com.garlero.mydoc.network.ApiClient;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit instance that NetworkModule.provideRetrofit builds from the ApiClient.
 */
public final class NetworkModule_ProvideRetrofitFactory implements g.c.e_2<Retrofit> {
  private final NetworkModule module;

  private final l.a.a<ApiClient> apiClientProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      l.a.a<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Each call reads apiClientProvider again and asks the module again. This class caches nothing.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(module, apiClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      l.a.a<ApiClient> apiClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, apiClientProvider);
  }

  /**
   * The static form lets a caller supply the ApiClient directly.
   */
  public static Retrofit provideRetrofit(NetworkModule instance, ApiClient apiClient) {
    Retrofit retrofit = instance.provideRetrofit(apiClient);
    g.c.i_2.e(retrofit);
    return retrofit;
  }
}
