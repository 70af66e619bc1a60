/*
 * Produces a ChatSocketManager by calling the module's provideMessageHandler with the
 * ChatSocketApi drawn from the upstream provider. It adds no caching itself.
 */
package com.garlero.mydoc.di.module2;

import com.garlero.mydoc.chatsocket.ChatSocketManager;
import com.garlero.mydoc.data.socket.api.ChatSocketApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebSocketModule_ProvideMessageHandlerFactory implements Factory<ChatSocketManager> {
  private final WebSocketModule module;

  private final Provider<ChatSocketApi> repositoryProvider;

  public WebSocketModule_ProvideMessageHandlerFactory(WebSocketModule module,
      Provider<ChatSocketApi> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static WebSocketModule_ProvideMessageHandlerFactory create(WebSocketModule module,
      Provider<ChatSocketApi> repositoryProvider) {
    return new WebSocketModule_ProvideMessageHandlerFactory(module, repositoryProvider);
  }

  public static ChatSocketManager provideMessageHandler(WebSocketModule instance,
      ChatSocketApi repository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageHandler(repository));
  }

  @Override
  public ChatSocketManager get() {
    // The repository is resolved on every call. In DaggerServiceProvider that provider is
    // memoized, so the same ChatSocketApi is reused.
    return provideMessageHandler(module, repositoryProvider.get());
  }
}
