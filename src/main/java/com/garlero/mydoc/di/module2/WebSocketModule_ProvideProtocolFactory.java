/*
 * Wraps WebSocketModule.provideProtocol as a Dagger Factory with no provider inputs. Both get()
 * and the static provideProtocol call the module again on every use.
 */
package com.garlero.mydoc.di.module2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.tinder.scarlet.Protocol;

public final class WebSocketModule_ProvideProtocolFactory implements Factory<Protocol> {
  private final WebSocketModule module;

  public WebSocketModule_ProvideProtocolFactory(WebSocketModule module) {
    this.module = module;
  }

  public static WebSocketModule_ProvideProtocolFactory create(WebSocketModule module) {
    return new WebSocketModule_ProvideProtocolFactory(module);
  }

  public static Protocol provideProtocol(WebSocketModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // caller receives a null Protocol.
    return Preconditions.checkNotNullFromProvides(instance.provideProtocol());
  }

  @Override
  public Protocol get() {
    return provideProtocol(module);
  }
}
