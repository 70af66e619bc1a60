/*
 * Supplies the NotificationManager returned by the module's provideNotificationManager. It needs
 * no input beyond the module and does no caching of its own.
 */
package com.garlero.mydoc.di.module2;

import android.app.NotificationManager;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class WebSocketModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final WebSocketModule module;

  public WebSocketModule_ProvideNotificationManagerFactory(WebSocketModule module) {
    this.module = module;
  }

  public static WebSocketModule_ProvideNotificationManagerFactory create(WebSocketModule module) {
    return new WebSocketModule_ProvideNotificationManagerFactory(module);
  }

  public static NotificationManager provideNotificationManager(WebSocketModule instance) {
    // A null from the module becomes a NullPointerException here instead of a null injection.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager());
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module);
  }
}
