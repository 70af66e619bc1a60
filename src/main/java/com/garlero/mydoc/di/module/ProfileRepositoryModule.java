package com.garlero.mydoc.di.module;

import android.app.Application;

import com.garlero.mydoc.logging.AnalyticsWrapper;

/**
 * Supplies the AnalyticsWrapper returned by PreferencesModule.provideLocaleStore for the
 * Application.
 */
public final class ProfileRepositoryModule implements g.c.e_2<AnalyticsWrapper> {
  private final PreferencesModule module;

  private final l.a.a<Application> applicationProvider;

  public ProfileRepositoryModule(PreferencesModule module,
      l.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call fetches the application from its provider again and asks the module again. Nothing
   * is cached here.
   */
  @Override
  public AnalyticsWrapper get() {
    return provideAnalyticsWrapper(module, applicationProvider.get());
  }

  public static ProfileRepositoryModule create(PreferencesModule module,
      l.a.a<Application> applicationProvider) {
    return new ProfileRepositoryModule(module, applicationProvider);
  }

  /**
   * The static form lets a caller supply the Application directly.
   */
  public static AnalyticsWrapper provideAnalyticsWrapper(PreferencesModule instance,
      Application application) {
    AnalyticsWrapper analyticsWrapper = instance.provideLocaleStore(application);
    g.c.i_2.e(analyticsWrapper);
    return analyticsWrapper;
  }
}
