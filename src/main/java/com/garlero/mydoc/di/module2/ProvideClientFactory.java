package com.garlero.mydoc.di.module2;

import dagger.internal.Factory;

import f.e.b.i_2;

public final class ProvideClientFactory implements Factory<i_2> {
  private final WebSocketModule module;

  public ProvideClientFactory(WebSocketModule module) {
    this.module = module;
  }

  public static ProvideClientFactory create(WebSocketModule module) {
    return new ProvideClientFactory(module);
  }

  public static i_2 provideClient(WebSocketModule instance) {
    // Fully qualified because the imported f.e.b.i_2 takes the simple name i_2.
    return g.c.i_2.e(instance.provideProtocol());
  }

  @Override
  public i_2 get() {
    return provideClient(module);
  }
}
