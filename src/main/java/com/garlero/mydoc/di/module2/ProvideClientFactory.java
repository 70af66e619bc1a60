package com.garlero.mydoc.di.module2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.tinder.scarlet.Protocol;

public final class ProvideClientFactory implements Factory<Protocol> {
  private final WebSocketModule module;

  public ProvideClientFactory(WebSocketModule module) {
    this.module = module;
  }

  public static ProvideClientFactory create(WebSocketModule module) {
    return new ProvideClientFactory(module);
  }

  public static Protocol provideClient(WebSocketModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideProtocol());
  }

  @Override
  public Protocol get() {
    return provideClient(module);
  }
}
