package com.garlero.mydoc.di.module;

import android.app.Application;

import com.garlero.mydoc.database.EncryptedPreferenceStore;
import com.garlero.mydoc.network.ApiClient;

/**
 * Supplies the ApiClient built by NetworkModule.provideMyDocRetrofit from the application, the
 * encrypted preference store and the cache.
 */
public final class ViewModelModule implements g.c.e_2<ApiClient> {
  private final NetworkModule module;

  private final l.a.a<Application> applicationProvider;

  private final l.a.a<EncryptedPreferenceStore> encryptedPreferenceStoreProvider;

  private final l.a.a<o.d> cacheProvider;

  public ViewModelModule(NetworkModule module, l.a.a<Application> applicationProvider,
      l.a.a<EncryptedPreferenceStore> encryptedPreferenceStoreProvider,
      l.a.a<o.d> cacheProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.encryptedPreferenceStoreProvider = encryptedPreferenceStoreProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Java evaluates arguments left to right, so on every call the providers are read in order:
   * application, preference store, cache. Nothing is cached here.
   */
  @Override
  public ApiClient get() {
    return provideApiClient(module, applicationProvider.get(), encryptedPreferenceStoreProvider.get(), cacheProvider.get());
  }

  public static ViewModelModule create(NetworkModule module,
      l.a.a<Application> applicationProvider,
      l.a.a<EncryptedPreferenceStore> encryptedPreferenceStoreProvider,
      l.a.a<o.d> cacheProvider) {
    return new ViewModelModule(module, applicationProvider, encryptedPreferenceStoreProvider, cacheProvider);
  }

  /**
   * The static form lets a caller pass all three dependencies directly, skipping the providers.
   */
  public static ApiClient provideApiClient(NetworkModule instance, Application application,
      EncryptedPreferenceStore encryptedPreferenceStore, o.d cache) {
    ApiClient apiClient = instance.provideMyDocRetrofit(application, encryptedPreferenceStore, cache);
    g.c.i_2.e(apiClient);
    return apiClient;
  }
}
