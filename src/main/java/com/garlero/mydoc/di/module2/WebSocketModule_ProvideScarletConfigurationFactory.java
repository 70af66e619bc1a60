/*
 * Exposes WebSocketModule.provideScarletConfiguration in two ways: through a factory instance made
 * by create() and read with get(), or through the static method for callers that already hold the
 * module.
 */
package com.garlero.mydoc.di.module2;

import dagger.internal.Factory;

import com.tinder.scarlet.Scarlet;

import dagger.internal.Preconditions;

/**
 * Factory for the Scarlet.Configuration that WebSocketModule_ProvideScarletFactory consumes. It needs only the module, with no
 * provider inputs.
 */
public final class WebSocketModule_ProvideScarletConfigurationFactory implements Factory<Scarlet.Configuration> {
  private final WebSocketModule module;

  public WebSocketModule_ProvideScarletConfigurationFactory(WebSocketModule module) {
    this.module = module;
  }

  public static WebSocketModule_ProvideScarletConfigurationFactory create(WebSocketModule module) {
    return new WebSocketModule_ProvideScarletConfigurationFactory(module);
  }

  public static Scarlet.Configuration provideScarletConfiguration(WebSocketModule instance) {
    // A null return from the module fails here with a NullPointerException instead of reaching the
    // Scarlet factory.
    return Preconditions.checkNotNullFromProvides(instance.provideScarletConfiguration());
  }

  @Override
  public Scarlet.Configuration get() {
    return provideScarletConfiguration(module);
  }
}
