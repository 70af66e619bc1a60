/*
 * Wraps NetworkModule.provideCache as a Factory. Each get takes the Application from its provider
 * and passes it to the static provideCache. That method returns the module's OkHttp Cache and
 * throws a NullPointerException if the module gives back null.
 */
package com.garlero.mydoc.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

import javax.inject.Provider;

public final class NetworkModule_ProvideCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideCacheFactory(NetworkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // No result is kept, so each get call builds or fetches the cache through the module again.
    return provideCache(module, applicationProvider.get());
  }

  public static NetworkModule_ProvideCacheFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideCacheFactory(module, applicationProvider);
  }

  public static Cache provideCache(NetworkModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideCache(application));
  }
}
