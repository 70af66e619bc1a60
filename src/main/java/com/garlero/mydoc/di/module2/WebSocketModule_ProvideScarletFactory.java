/*
 * Builds a Scarlet by resolving a Protocol and a Scarlet.Configuration from their providers and
 * passing both to WebSocketModule.provideScarlet. Nothing is cached here, so each get() resolves
 * both providers again and calls the module again. Any sharing of one Scarlet depends on how the
 * providers and this factory are wrapped.
 */
package com.garlero.mydoc.di.module2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.tinder.scarlet.Protocol;
import com.tinder.scarlet.Scarlet;

import javax.inject.Provider;

/**
 * Combines the Protocol from WebSocketModule_ProvideProtocolFactory and the Scarlet.Configuration from WebSocketModule_ProvideScarletConfigurationFactory into the Scarlet
 * that WebSocketModule_ProvideWebSocketServiceFactory reads.
 */
public final class WebSocketModule_ProvideScarletFactory implements Factory<Scarlet> {
  private final WebSocketModule module;

  private final Provider<Protocol> clientProvider;

  private final Provider<Scarlet.Configuration> dataProvider;

  public WebSocketModule_ProvideScarletFactory(WebSocketModule module, Provider<Protocol> clientProvider,
      Provider<Scarlet.Configuration> dataProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.dataProvider = dataProvider;
  }

  public static WebSocketModule_ProvideScarletFactory create(WebSocketModule module,
      Provider<Protocol> clientProvider, Provider<Scarlet.Configuration> dataProvider) {
    return new WebSocketModule_ProvideScarletFactory(module, clientProvider, dataProvider);
  }

  public static Scarlet provideScarlet(WebSocketModule instance, Protocol client,
      Scarlet.Configuration data) {
    // The module's result is null-checked here, so a null Scarlet shows up as a
    // NullPointerException at injection time rather than later in the service factory that reads
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideScarlet(client, data));
  }

  @Override
  public Scarlet get() {
    // Both inputs are resolved, client first, before the module is called.
    return provideScarlet(module, clientProvider.get(), dataProvider.get());
  }
}
