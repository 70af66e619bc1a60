package com.garlero.mydoc.di.module;

import android.app.Application;

import com.garlero.mydoc.logging.LogglyLogger;

/**
 * Supplies the LogglyLogger returned by PreferencesModule.provideLocalStore for the Application.
 */
public final class PreferencesModule_ProvideLocalStoreFactory implements g.c.e_2<LogglyLogger> {
  private final PreferencesModule module;

  private final l.a.a<Application> applicationProvider;

  public PreferencesModule_ProvideLocalStoreFactory(PreferencesModule module,
      l.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call fetches the application from its provider again and asks the module again. Nothing
   * is cached here.
   */
  @Override
  public LogglyLogger get() {
    return provideLocalStore(module, applicationProvider.get());
  }

  public static PreferencesModule_ProvideLocalStoreFactory create(PreferencesModule module,
      l.a.a<Application> applicationProvider) {
    return new PreferencesModule_ProvideLocalStoreFactory(module, applicationProvider);
  }

  /**
   * The static form lets a caller supply the Application directly.
   */
  public static LogglyLogger provideLocalStore(PreferencesModule instance, Application application) {
    LogglyLogger logger = instance.provideLocalStore(application);
    g.c.i_2.e(logger);
    return logger;
  }
}
