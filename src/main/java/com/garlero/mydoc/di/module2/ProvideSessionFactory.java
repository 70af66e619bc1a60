package com.garlero.mydoc.di.module2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.tinder.scarlet.Protocol;
import com.tinder.scarlet.Scarlet;

import javax.inject.Provider;

/**
 * Combines the Protocol from ProvideClientFactory and the Scarlet.Configuration from ProvideDataFactory into the Scarlet
 * that ProvideRepositoryFactory reads.
 */
public final class ProvideSessionFactory implements Factory<Scarlet> {
  private final WebSocketModule module;

  private final Provider<Protocol> clientProvider;

  private final Provider<Scarlet.Configuration> dataProvider;

  public ProvideSessionFactory(WebSocketModule module, Provider<Protocol> clientProvider,
      Provider<Scarlet.Configuration> dataProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.dataProvider = dataProvider;
  }

  public static ProvideSessionFactory create(WebSocketModule module,
      Provider<Protocol> clientProvider, Provider<Scarlet.Configuration> dataProvider) {
    return new ProvideSessionFactory(module, clientProvider, dataProvider);
  }

  public static Scarlet provideSession(WebSocketModule instance, Protocol client,
      Scarlet.Configuration data) {
    return Preconditions.checkNotNullFromProvides(instance.provideScarlet(client, data));
  }

  @Override
  public Scarlet get() {
    // Both inputs are resolved, client first, before the module is called.
    return provideSession(module, clientProvider.get(), dataProvider.get());
  }
}
