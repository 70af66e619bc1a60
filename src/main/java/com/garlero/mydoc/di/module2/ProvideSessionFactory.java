package com.garlero.mydoc.di.module2;

import dagger.internal.Factory;

import f.e.b.i_2;
import f.e.b.m_2;

import javax.inject.Provider;

/**
 * Combines the i_2 from ProvideClientFactory and the m_2.b from ProvideDataFactory into the m_2
 * that ProvideRepositoryFactory reads.
 */
public final class ProvideSessionFactory implements Factory<m_2> {
  private final WebSocketModule module;

  private final Provider<i_2> clientProvider;

  private final Provider<m_2.b> dataProvider;

  public ProvideSessionFactory(WebSocketModule module, Provider<i_2> clientProvider,
      Provider<m_2.b> dataProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.dataProvider = dataProvider;
  }

  public static ProvideSessionFactory create(WebSocketModule module,
      Provider<i_2> clientProvider, Provider<m_2.b> dataProvider) {
    return new ProvideSessionFactory(module, clientProvider, dataProvider);
  }

  public static m_2 provideSession(WebSocketModule instance, i_2 client,
      m_2.b data) {
    // Fully qualified because i_2 here means the imported f.e.b.i_2.
    return g.c.i_2.e(instance.provideScarlet(client, data));
  }

  @Override
  public m_2 get() {
    // Both inputs are resolved, client first, before the module is called.
    return provideSession(module, clientProvider.get(), dataProvider.get());
  }
}
