/*
 * Wraps NetworkModule.providePicasso as a Factory. Each get obtains an ApiClient from its provider
 * and hands it to the static providePicasso. That method returns the module's Picasso instance and
 * throws a NullPointerException on a null result.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.network.ApiClient;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final NetworkModule module;

  private final Provider<ApiClient> apiClientProvider;

  public NetworkModule_ProvidePicassoFactory(NetworkModule module,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public Picasso get() {
    // The ApiClient is requested anew on each call; this class caches neither the client nor the
    // Picasso it yields.
    return providePicasso(module, apiClientProvider.get());
  }

  public static NetworkModule_ProvidePicassoFactory create(NetworkModule module,
      Provider<ApiClient> apiClientProvider) {
    return new NetworkModule_ProvidePicassoFactory(module, apiClientProvider);
  }

  public static Picasso providePicasso(NetworkModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.providePicasso(apiClient));
  }
}
