package com.garlero.mydoc.di.module2;

import com.garlero.mydoc.data.socket.api.ChatSocketApi;

import dagger.internal.Factory;

import f.e.b.m_2;

import g.c.i_2;

import javax.inject.Provider;

/**
 * Builds ChatSocketApi from m_2. Both the storage and the page factories are fed from this one.
 */
public final class ProvideRepositoryFactory implements Factory<ChatSocketApi> {
  private final WebSocketModule module;

  private final Provider<m_2> apiProvider;

  public ProvideRepositoryFactory(WebSocketModule module, Provider<m_2> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static ProvideRepositoryFactory create(WebSocketModule module,
      Provider<m_2> apiProvider) {
    return new ProvideRepositoryFactory(module, apiProvider);
  }

  public static ChatSocketApi provideRepository(WebSocketModule instance, m_2 api) {
    return i_2.e(instance.provideWebSocketService(api));
  }

  @Override
  public ChatSocketApi get() {
    // apiProvider.get() runs first, so the whole m_2 chain resolves before the module is called.
    return provideRepository(module, apiProvider.get());
  }
}
