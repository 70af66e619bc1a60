/*
 * Supplies a UserSession built by a PreferencesModule from the Application. The static
 * provideUserSession can be used directly with a module and an Application. get wraps that path by
 * first resolving the stored Application provider, so both routes apply the same null check to the
 * module's result.
 */
package com.garlero.mydoc.di.module;

import android.app.Application;
import com.garlero.mydoc.lookup.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesModule_ProvideUserSessionFactory implements Factory<UserSession> {
    private final PreferencesModule component;
    /**
     * Looked up on every get, so the Application is not captured at construction.
     */
    private final Provider<Application> application;

    public PreferencesModule_ProvideUserSessionFactory(PreferencesModule component, Provider<Application> application) {
        this.component = component;
        this.application = application;
    }

    public static PreferencesModule_ProvideUserSessionFactory create(PreferencesModule component, Provider<Application> application) {
        return new PreferencesModule_ProvideUserSessionFactory(component, application);
    }

    /**
     * Throws NullPointerException if provideUserSession returns null, so no null UserSession
     * reaches an injection site.
     */
    public static UserSession provideUserSession(PreferencesModule instance, Application application) {
        return Preconditions.checkNotNullFromProvides(instance.provideUserSession(application));

    }

    @Override
    public UserSession get() {
        return provideUserSession(component, application.get());
    }
}
