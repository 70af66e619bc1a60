/*
 * Hands the dependency graph a LokaliseManager made by a PreferencesModule from the Application.
 * The factory stores the module and an Application provider. get resolves the provider, calls the
 * static provideLokaliseManager with both, and lets Preconditions turn a null module result into a
 * NullPointerException.
 */
package com.garlero.mydoc.di.module;

import android.app.Application;
import com.garlero.mydoc.localization.LokaliseManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesModule_ProvideLokaliseManagerFactory implements Factory<LokaliseManager> {
    private final PreferencesModule component;
    /**
     * Kept as a Provider so the Application is fetched at each get, not when the factory is built.
     */
    private final Provider<Application> application;

    public PreferencesModule_ProvideLokaliseManagerFactory(PreferencesModule component, Provider<Application> application) {
        this.component = component;
        this.application = application;
    }

    public static PreferencesModule_ProvideLokaliseManagerFactory create(PreferencesModule component, Provider<Application> application) {
        return new PreferencesModule_ProvideLokaliseManagerFactory(component, application);
    }

    /**
     * Throws NullPointerException if provideLokaliseManager returns null, so no null
     * LokaliseManager reaches an injection site.
     */
    public static LokaliseManager provideLokaliseManager(PreferencesModule instance, Application application) {
        return Preconditions.checkNotNullFromProvides(instance.provideLokaliseManager(application));

    }

    @Override
    public LokaliseManager get() {
        return provideLokaliseManager(component, application.get());
    }
}
