package com.garlero.mydoc.di.module2;

import dagger.internal.Factory;

import com.tinder.scarlet.Scarlet;

import dagger.internal.Preconditions;

/**
 * Factory for the Scarlet.Configuration that ProvideSessionFactory consumes. It needs only the module, with no
 * provider inputs.
 */
public final class ProvideDataFactory implements Factory<Scarlet.Configuration> {
  private final WebSocketModule module;

  public ProvideDataFactory(WebSocketModule module) {
    this.module = module;
  }

  public static ProvideDataFactory create(WebSocketModule module) {
    return new ProvideDataFactory(module);
  }

  public static Scarlet.Configuration provideData(WebSocketModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScarletConfiguration());
  }

  @Override
  public Scarlet.Configuration get() {
    return provideData(module);
  }
}
