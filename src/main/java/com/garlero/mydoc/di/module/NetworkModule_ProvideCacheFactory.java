package com.garlero.mydoc.di.module;

import android.app.Application;

/**
 * Supplies the cache type produced by NetworkModule.provideCache from the Application.
 */
public final class NetworkModule_ProvideCacheFactory implements g.c.e_2<o.d> {
  private final NetworkModule module;

  private final l.a.a<Application> applicationProvider;

  public NetworkModule_ProvideCacheFactory(NetworkModule module,
      l.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call reads the application provider and the module again. Nothing is cached here.
   */
  @Override
  public o.d get() {
    return provideCache(module, applicationProvider.get());
  }

  public static NetworkModule_ProvideCacheFactory create(NetworkModule module,
      l.a.a<Application> applicationProvider) {
    return new NetworkModule_ProvideCacheFactory(module, applicationProvider);
  }

  /**
   * The static form lets a caller supply the Application directly.
   */
  public static o.d provideCache(NetworkModule instance, Application application) {
    o.d cache = instance.provideCache(application);
    g.c.i_2.e(cache);
    return cache;
  }
}
