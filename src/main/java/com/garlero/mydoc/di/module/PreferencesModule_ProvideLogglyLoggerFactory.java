/*
 * Adapts PreferencesModule.provideLogglyLogger to Dagger's Factory interface. create stores the
 * module and an Application provider. Each get pulls the Application and passes it to the static
 * provideLogglyLogger, which can also be called directly.
 */
package com.garlero.mydoc.di.module;

import android.app.Application;

import com.garlero.mydoc.logging.LogglyLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the LogglyLogger returned by PreferencesModule.provideLogglyLogger for the Application.
 */
public final class PreferencesModule_ProvideLogglyLoggerFactory implements Factory<LogglyLogger> {
  private final PreferencesModule module;

  private final Provider<Application> applicationProvider;

  public PreferencesModule_ProvideLogglyLoggerFactory(PreferencesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LogglyLogger get() {
    // The Application is requested on every call, and no logger is kept, so each get runs the
    // module method again.
    return provideLogglyLogger(module, applicationProvider.get());
  }

  public static PreferencesModule_ProvideLogglyLoggerFactory create(PreferencesModule module,
      Provider<Application> applicationProvider) {
    return new PreferencesModule_ProvideLogglyLoggerFactory(module, applicationProvider);
  }

  public static LogglyLogger provideLogglyLogger(PreferencesModule instance, Application application) {
    // Throws a NullPointerException when the module returns null, so callers never receive a null
    // logger here.
    return Preconditions.checkNotNullFromProvides(instance.provideLogglyLogger(application));
  }
}
