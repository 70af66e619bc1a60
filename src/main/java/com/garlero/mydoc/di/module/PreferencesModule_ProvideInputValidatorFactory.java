/*
 * Makes an InputValidator available for injection by calling a PreferencesModule passed in when
 * the factory is created.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.logging.InputValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModule_ProvideInputValidatorFactory implements Factory<InputValidator> {
    /**
     * Shared module instance; this class reads it on every get and, as the field is final, never
     * replaces it.
     */
    private final PreferencesModule component;

    public PreferencesModule_ProvideInputValidatorFactory(PreferencesModule component) {
        this.component = component;
    }

    public static PreferencesModule_ProvideInputValidatorFactory create(PreferencesModule component) {
        return new PreferencesModule_ProvideInputValidatorFactory(component);
    }

    /**
     * Throws NullPointerException if provideInputValidator returns null, so no null InputValidator
     * reaches an injection site.
     */
    public static InputValidator provideInputValidator(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideInputValidator());

    }

    @Override
    public InputValidator get() {
        // Each call yields whatever the module returns at that moment; no result is kept between
        // calls.
        return provideInputValidator(component);
    }
}
