/*
 * Wraps NetworkModule.provideApiRepository as a Factory: get delegates to the static method, which
 * calls the module and throws a NullPointerException if it returns null.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.network.ApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ApiRepository from NetworkModule.provideApiRepository. It needs only the module and
 * no other dependency.
 */
public final class NetworkModule_ProvideApiRepositoryFactory implements Factory<ApiRepository> {
  private final NetworkModule module;

  public NetworkModule_ProvideApiRepositoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ApiRepository get() {
    // This factory keeps no instance, so each get call invokes the module method again.
    return provideApiRepository(module);
  }

  public static NetworkModule_ProvideApiRepositoryFactory create(NetworkModule module) {
    return new NetworkModule_ProvideApiRepositoryFactory(module);
  }

  public static ApiRepository provideApiRepository(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiRepository());
  }
}
