/*
 * Wires the chat socket object graph from one WebSocketModule. The Builder requires the module and
 * the private constructor runs initialize. initialize chains factories so the protocol and
 * configuration feed the Scarlet instance, which feeds the ChatSocketApi, which in turn feeds both
 * the ChatSocketManager and the ChatMessageSender. Every factory is wrapped in DoubleCheck, so
 * each object is created on first request and the same instance is returned for the life of this
 * component. The three getters pull from those cached providers.
 */
package com.garlero.mydoc.di.component;

import android.app.NotificationManager;

import com.garlero.mydoc.chatsocket.ChatMessageSender;
import com.garlero.mydoc.chatsocket.ChatSocketManager;
import com.garlero.mydoc.data.socket.api.ChatSocketApi;
import com.garlero.mydoc.di.module2.WebSocketModule_ProvideProtocolFactory;
import com.garlero.mydoc.di.module2.WebSocketModule_ProvideScarletConfigurationFactory;
import com.garlero.mydoc.di.module2.WebSocketModule_ProvideNotificationManagerFactory;
import com.garlero.mydoc.di.module2.WebSocketModule_ProvideSocketClientFactory;
import com.garlero.mydoc.di.module2.WebSocketModule_ProvideWebSocketServiceFactory;
import com.garlero.mydoc.di.module2.WebSocketModule_ProvideScarletFactory;
import com.garlero.mydoc.di.module2.WebSocketModule_ProvideMessageHandlerFactory;
import com.garlero.mydoc.di.module2.WebSocketModule;

import com.tinder.scarlet.Protocol;
import com.tinder.scarlet.Scarlet;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceProvider implements ServiceProvider {
  private Provider<Protocol> protocolProvider;

  private Provider<Scarlet.Configuration> scarletConfigurationProvider;

  private Provider<Scarlet> scarletProvider;

  private Provider<ChatSocketApi> webSocketServiceProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<ChatSocketManager> chatSocketManagerProvider;

  private Provider<ChatMessageSender> chatMessageSenderProvider;

  private DaggerServiceProvider(WebSocketModule webSocketModuleParam) {

    initialize(webSocketModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final WebSocketModule webSocketModuleParam) {
    // Nothing is built here. Each factory only stores the module and its upstream providers, so
    // the first get() on a downstream provider triggers creation of the whole chain above it.
    this.protocolProvider = DoubleCheck.provider(WebSocketModule_ProvideProtocolFactory.create(webSocketModuleParam));
    this.scarletConfigurationProvider = DoubleCheck.provider(WebSocketModule_ProvideScarletConfigurationFactory.create(webSocketModuleParam));
    // Needs protocolProvider and scarletConfigurationProvider, so both lines above must stay first.
    this.scarletProvider = DoubleCheck.provider(WebSocketModule_ProvideScarletFactory.create(webSocketModuleParam, protocolProvider, scarletConfigurationProvider));
    this.webSocketServiceProvider = DoubleCheck.provider(WebSocketModule_ProvideWebSocketServiceFactory.create(webSocketModuleParam, scarletProvider));
    this.notificationManagerProvider = DoubleCheck.provider(WebSocketModule_ProvideNotificationManagerFactory.create(webSocketModuleParam));
    // The socket manager and the message sender share one webSocketServiceProvider.
    this.chatSocketManagerProvider = DoubleCheck.provider(WebSocketModule_ProvideMessageHandlerFactory.create(webSocketModuleParam, webSocketServiceProvider));
    this.chatMessageSenderProvider = DoubleCheck.provider(WebSocketModule_ProvideSocketClientFactory.create(webSocketModuleParam, webSocketServiceProvider));
  }

  @Override
  public ChatMessageSender getSocketClient() {
    // The first call builds ChatSocketApi, and through it Scarlet, the protocol and the
    // configuration, unless getWebSocketService or getSocketHelper already did. Later calls return
    // the cached sender.
    return chatMessageSenderProvider.get();
  }

  @Override
  public ChatSocketApi getWebSocketService() {
    return webSocketServiceProvider.get();
  }

  @Override
  public ChatSocketManager getSocketHelper() {
    return chatSocketManagerProvider.get();
  }

  public static final class Builder {
    private WebSocketModule webSocketModule;

    private Builder() {
    }

    public ServiceProvider build() {
      // Throws IllegalStateException when webSocketModule was never set, so build cannot produce a
      // component without its module.
      Preconditions.checkBuilderRequirement(webSocketModule, WebSocketModule.class);
      return new DaggerServiceProvider(webSocketModule);
    }

    public Builder webSocketModule(WebSocketModule webSocketModule) {
      // A null module fails here with NullPointerException rather than later at build time.
      Preconditions.checkNotNull(webSocketModule);
      this.webSocketModule = webSocketModule;
      return this;
    }
  }
}
