/*
 * Produces a TextHelper for injection by passing the Application to a PreferencesModule.
 * Construction only stores references; all work happens in get. get asks the Application provider
 * first and then the module, checking that the module did not return null.
 */
package com.garlero.mydoc.di.module;

import android.app.Application;
import com.garlero.mydoc.logging.TextHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesModule_ProvideTextHelperFactory implements Factory<TextHelper> {
    private final PreferencesModule component;
    /**
     * Provider of the Application, queried once per get call.
     */
    private final Provider<Application> application;

    public PreferencesModule_ProvideTextHelperFactory(PreferencesModule component, Provider<Application> application) {
        this.component = component;
        this.application = application;
    }

    public static PreferencesModule_ProvideTextHelperFactory create(PreferencesModule component, Provider<Application> application) {
        return new PreferencesModule_ProvideTextHelperFactory(component, application);
    }

    /**
     * Throws NullPointerException if provideTextHelper returns null, so no null TextHelper
     * reaches an injection site.
     */
    public static TextHelper provideTextHelper(PreferencesModule instance, Application application) {
        return Preconditions.checkNotNullFromProvides(instance.provideTextHelper(application));

    }

    @Override
    public TextHelper get() {
        // Two get calls mean two provider lookups and two module calls; no TextHelper is cached.
        return provideTextHelper(component, application.get());
    }
}
