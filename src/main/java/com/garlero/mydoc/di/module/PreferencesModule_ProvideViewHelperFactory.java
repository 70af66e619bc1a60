/*
 * Provides a ViewHelper by forwarding to a PreferencesModule held in a final field. Each get call
 * invokes provideViewHelper on the module and returns its value after a null check. No instance is
 * held between calls, so scoping is left to the module.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.logging.ViewHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModule_ProvideViewHelperFactory implements Factory<ViewHelper> {
    private final PreferencesModule component;

    public PreferencesModule_ProvideViewHelperFactory(PreferencesModule component) {
        this.component = component;
    }

    public static PreferencesModule_ProvideViewHelperFactory create(PreferencesModule component) {
        return new PreferencesModule_ProvideViewHelperFactory(component);
    }

    /**
     * Throws NullPointerException if provideViewHelper returns null, so no null ViewHelper reaches
     * an injection site.
     */
    public static ViewHelper provideViewHelper(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideViewHelper());

    }

    @Override
    public ViewHelper get() {
        // Routes through the static method so the null check applies here too.
        return provideViewHelper(component);
    }
}
