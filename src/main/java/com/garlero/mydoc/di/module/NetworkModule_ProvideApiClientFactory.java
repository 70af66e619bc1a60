/*
 * Adapts one NetworkModule method to Dagger's Factory interface. create only stores the module and
 * three providers. Each get call pulls the application, preference store and cache from those
 * providers and passes them to the static provideApiClient. That static method can also be called
 * directly with ready values. Nothing is cached here, so every get call runs the module method
 * again.
 */
package com.garlero.mydoc.di.module;

import android.app.Application;

import com.garlero.mydoc.database.EncryptedPreferenceStore;
import com.garlero.mydoc.network.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

import javax.inject.Provider;

/**
 * Supplies the ApiClient built by NetworkModule.provideApiClient from the application, the
 * encrypted preference store and the cache.
 */
public final class NetworkModule_ProvideApiClientFactory implements Factory<ApiClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EncryptedPreferenceStore> encryptedPreferenceStoreProvider;

  private final Provider<Cache> cacheProvider;

  public NetworkModule_ProvideApiClientFactory(NetworkModule module, Provider<Application> applicationProvider,
      Provider<EncryptedPreferenceStore> encryptedPreferenceStoreProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.encryptedPreferenceStoreProvider = encryptedPreferenceStoreProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ApiClient get() {
    // Java evaluates arguments left to right, so the application is obtained first, then the
    // store, then the cache; the order must match the module method's parameters.
    return provideApiClient(module, applicationProvider.get(), encryptedPreferenceStoreProvider.get(), cacheProvider.get());
  }

  public static NetworkModule_ProvideApiClientFactory create(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<EncryptedPreferenceStore> encryptedPreferenceStoreProvider,
      Provider<Cache> cacheProvider) {
    return new NetworkModule_ProvideApiClientFactory(module, applicationProvider, encryptedPreferenceStoreProvider, cacheProvider);
  }

  public static ApiClient provideApiClient(NetworkModule instance, Application application,
      EncryptedPreferenceStore encryptedPreferenceStore, Cache cache) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never get a null ApiClient from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient(application, encryptedPreferenceStore, cache));
  }
}
