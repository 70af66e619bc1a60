/*
 * Adapts NetworkServiceModule.provideNetworkMonitor to Dagger's Factory interface. create stores
 * the module and an Application provider. Each get call pulls the Application and forwards it to
 * the static provideNetworkMonitor. That method can also be called directly with an Application
 * already in hand.
 */
package com.garlero.mydoc.di.module;

import android.app.Application;

import com.garlero.mydoc.network.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the NetworkMonitor returned by NetworkServiceModule.provideNetworkMonitor for the
 * Application.
 */
public final class NetworkServiceModule_ProvideNetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final NetworkServiceModule module;

  private final Provider<Application> applicationProvider;

  public NetworkServiceModule_ProvideNetworkMonitorFactory(NetworkServiceModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkMonitor get() {
    // The Application is requested on every call, and no monitor is kept here, so repeated get
    // calls run the module method each time.
    return provideNetworkMonitor(module, applicationProvider.get());
  }

  public static NetworkServiceModule_ProvideNetworkMonitorFactory create(NetworkServiceModule module,
      Provider<Application> applicationProvider) {
    return new NetworkServiceModule_ProvideNetworkMonitorFactory(module, applicationProvider);
  }

  public static NetworkMonitor provideNetworkMonitor(NetworkServiceModule instance,
      Application application) {
    // Throws a NullPointerException if the module returns null, so a null NetworkMonitor never
    // reaches an injection site through this method.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkMonitor(application));
  }
}
