package com.garlero.mydoc.di.module;

import android.app.Application;

import com.garlero.mydoc.network.NetworkMonitor;

/**
 * Supplies the NetworkMonitor returned by NetworkServiceModule.provideHttpClientFactory for the
 * Application.
 */
public final class DatabaseModule implements g.c.e_2<NetworkMonitor> {
  private final NetworkServiceModule module;

  private final l.a.a<Application> applicationProvider;

  public DatabaseModule(NetworkServiceModule module, l.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call fetches the application again and asks the module again. This class caches nothing.
   */
  @Override
  public NetworkMonitor get() {
    return provideNetworkMonitor(module, applicationProvider.get());
  }

  public static DatabaseModule create(NetworkServiceModule module,
      l.a.a<Application> applicationProvider) {
    return new DatabaseModule(module, applicationProvider);
  }

  /**
   * The static form lets a caller supply the Application directly.
   */
  public static NetworkMonitor provideNetworkMonitor(NetworkServiceModule instance,
      Application application) {
    NetworkMonitor networkMonitor = instance.provideHttpClientFactory(application);
    g.c.i_2.e(networkMonitor);
    return networkMonitor;
  }
}
