package com.garlero.mydoc.di.module2;

import com.garlero.mydoc.data.socket.api.ChatSocketApi;

import dagger.internal.Factory;

import com.tinder.scarlet.Scarlet;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds ChatSocketApi from Scarlet. Both the message handler and the socket client factories are fed from this one.
 */
public final class WebSocketModule_ProvideWebSocketServiceFactory implements Factory<ChatSocketApi> {
  private final WebSocketModule module;

  private final Provider<Scarlet> apiProvider;

  public WebSocketModule_ProvideWebSocketServiceFactory(WebSocketModule module, Provider<Scarlet> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static WebSocketModule_ProvideWebSocketServiceFactory create(WebSocketModule module,
      Provider<Scarlet> apiProvider) {
    return new WebSocketModule_ProvideWebSocketServiceFactory(module, apiProvider);
  }

  public static ChatSocketApi provideWebSocketService(WebSocketModule instance, Scarlet api) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebSocketService(api));
  }

  @Override
  public ChatSocketApi get() {
    // apiProvider.get() runs first, so the whole Scarlet chain resolves before the module is called.
    return provideWebSocketService(module, apiProvider.get());
  }
}
