/*
 * Supplies LocalizedStrings, which the PreferencesModule builds from an Application. Both inputs
 * come in at creation, but the Application arrives as a Provider and is resolved only when get
 * runs. get then passes the Application and the module to provideLocalizedStrings, which rejects a
 * null result.
 */
package com.garlero.mydoc.di.module;

import android.app.Application;
import com.garlero.mydoc.localization.LocalizedStrings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesModule_ProvideLocalizedStringsFactory implements Factory<LocalizedStrings> {
    private final PreferencesModule component;
    /**
     * Resolved on each get call, not once in the constructor.
     */
    private final Provider<Application> application;

    public PreferencesModule_ProvideLocalizedStringsFactory(PreferencesModule component, Provider<Application> application) {
        this.component = component;
        this.application = application;
    }

    public static PreferencesModule_ProvideLocalizedStringsFactory create(PreferencesModule component, Provider<Application> application) {
        return new PreferencesModule_ProvideLocalizedStringsFactory(component, application);
    }

    /**
     * Throws NullPointerException if provideLocalizedStrings returns null, so no null LocalizedStrings
     * reaches an injection site.
     */
    public static LocalizedStrings provideLocalizedStrings(PreferencesModule instance, Application application) {
        // The application argument goes to the module unchanged; this class does not inspect it.
        return Preconditions.checkNotNullFromProvides(instance.provideLocalizedStrings(application));

    }

    @Override
    public LocalizedStrings get() {
        return provideLocalizedStrings(component, application.get());
    }
}
