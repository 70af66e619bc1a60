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

/**
 * Component that builds the WebSocketModule providers once per instance and exposes three of them
 * through ServiceProvider.
 */
public final class AppComponentImpl implements ServiceProvider {
  private Provider<Protocol> clientProvider;

  private Provider<Scarlet.Configuration> sessionProvider;

  private Provider<Scarlet> apiProvider;

  private Provider<ChatSocketApi> repositoryProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<ChatSocketManager> storageProvider;

  private Provider<ChatMessageSender> pageStoreProvider;

  private AppComponentImpl(WebSocketModule webSocketModuleParam) {

    initialize(webSocketModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider field must be assigned before it is passed to a later factory, or
   * that factory receives null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final WebSocketModule webSocketModuleParam) {
    this.clientProvider = DoubleCheck.provider(WebSocketModule_ProvideProtocolFactory.create(webSocketModuleParam));
    this.sessionProvider = DoubleCheck.provider(WebSocketModule_ProvideScarletConfigurationFactory.create(webSocketModuleParam));
    // Needs clientProvider and sessionProvider, so both lines above must stay first.
    this.apiProvider = DoubleCheck.provider(WebSocketModule_ProvideScarletFactory.create(webSocketModuleParam, clientProvider, sessionProvider));
    this.repositoryProvider = DoubleCheck.provider(WebSocketModule_ProvideWebSocketServiceFactory.create(webSocketModuleParam, apiProvider));
    this.notificationManagerProvider = DoubleCheck.provider(WebSocketModule_ProvideNotificationManagerFactory.create(webSocketModuleParam));
    // Storage and page store share one repositoryProvider.
    this.storageProvider = DoubleCheck.provider(WebSocketModule_ProvideMessageHandlerFactory.create(webSocketModuleParam, repositoryProvider));
    this.pageStoreProvider = DoubleCheck.provider(WebSocketModule_ProvideSocketClientFactory.create(webSocketModuleParam, repositoryProvider));
  }

  @Override
  public ChatMessageSender getSocketClient() {
    return pageStoreProvider.get();
  }

  @Override
  public ChatSocketApi getWebSocketService() {
    return repositoryProvider.get();
  }

  @Override
  public ChatSocketManager getSocketHelper() {
    return storageProvider.get();
  }

  /**
   * The constructor is private, so this Builder is the only way to create the component.
   */
  public static final class Builder {
    private WebSocketModule appModule;

    private Builder() {
    }

    /**
     * Each build() makes a new component with its own providers; two builds share nothing.
     */
    public ServiceProvider build() {
      Preconditions.checkBuilderRequirement(appModule, WebSocketModule.class);
      return new AppComponentImpl(appModule);
    }

    /**
     * Returns this so calls can be chained before build().
     */
    public Builder appModule(WebSocketModule appModule) {
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }
  }
}
