/*
 * Builds a ChatMessageSender through the module's provideSocketClient, feeding it the
 * ChatSocketApi from the upstream provider. In DaggerServiceProvider it receives the same provider
 * as the message handler factory.
 */
package com.garlero.mydoc.di.module2;

import com.garlero.mydoc.chatsocket.ChatMessageSender;
import com.garlero.mydoc.data.socket.api.ChatSocketApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebSocketModule_ProvideSocketClientFactory implements Factory<ChatMessageSender> {
  private final WebSocketModule module;

  private final Provider<ChatSocketApi> repositoryProvider;

  public WebSocketModule_ProvideSocketClientFactory(WebSocketModule module,
      Provider<ChatSocketApi> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static WebSocketModule_ProvideSocketClientFactory create(WebSocketModule module,
      Provider<ChatSocketApi> repositoryProvider) {
    return new WebSocketModule_ProvideSocketClientFactory(module, repositoryProvider);
  }

  public static ChatMessageSender provideSocketClient(WebSocketModule instance,
      ChatSocketApi repository) {
    // A null result from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSocketClient(repository));
  }

  @Override
  public ChatMessageSender get() {
    // Each get pulls the repository first; any caching comes from the provider passed in.
    return provideSocketClient(module, repositoryProvider.get());
  }
}
