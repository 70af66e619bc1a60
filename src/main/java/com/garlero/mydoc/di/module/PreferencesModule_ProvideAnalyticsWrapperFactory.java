/*
 * Adapts PreferencesModule.provideAnalyticsWrapper to Dagger's Factory interface. create stores
 * the module and an Application provider. Each get pulls the Application and forwards it to the
 * static provideAnalyticsWrapper. That static method is also callable directly with an
 * Application.
 */
package com.garlero.mydoc.di.module;

import android.app.Application;

import com.garlero.mydoc.logging.AnalyticsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AnalyticsWrapper returned by PreferencesModule.provideAnalyticsWrapper for the
 * Application.
 */
public final class PreferencesModule_ProvideAnalyticsWrapperFactory implements Factory<AnalyticsWrapper> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public PreferencesModule_ProvideAnalyticsWrapperFactory(PreferencesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsWrapper get() {
    // Each call requests the Application again and keeps no wrapper, so every get invokes the
    // module method anew.
    return provideAnalyticsWrapper(module, applicationProvider.get());
  }

  public static PreferencesModule_ProvideAnalyticsWrapperFactory create(PreferencesModule module,
      Provider<Application> applicationProvider) {
    return new PreferencesModule_ProvideAnalyticsWrapperFactory(module, applicationProvider);
  }

  public static AnalyticsWrapper provideAnalyticsWrapper(PreferencesModule instance,
      Application application) {
    // Throws a NullPointerException if the module returns null, so this path never yields a null
    // AnalyticsWrapper.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsWrapper(application));
  }
}
