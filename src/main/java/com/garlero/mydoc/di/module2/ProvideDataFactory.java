package com.garlero.mydoc.di.module2;

import dagger.internal.Factory;

import f.e.b.m_2;

import g.c.i_2;

/**
 * Factory for the m_2.b that ProvideSessionFactory consumes. It needs only the module, with no
 * provider inputs.
 */
public final class ProvideDataFactory implements Factory<m_2.b> {
  private final WebSocketModule module;

  public ProvideDataFactory(WebSocketModule module) {
    this.module = module;
  }

  public static ProvideDataFactory create(WebSocketModule module) {
    return new ProvideDataFactory(module);
  }

  public static m_2.b provideData(WebSocketModule instance) {
    return i_2.e(instance.provideScarletConfiguration());
  }

  @Override
  public m_2.b get() {
    return provideData(module);
  }
}
