package com.garlero.mydoc.di.module;

import com.garlero.mydoc.logging.InputValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentMFactory implements Factory<InputValidator> {
    private final PreferencesModule component;

    public ComponentMFactory(PreferencesModule component) {
        this.component = component;
    }

    public static ComponentMFactory create(PreferencesModule component) {
        return new ComponentMFactory(component);
    }

    /**
     * Throws NullPointerException if provideInputValidator returns null, so no null InputValidator
     * reaches an injection site.
     */
    public static InputValidator provideComponentM(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideInputValidator());

    }

    /**
     * Nothing is cached here; every call re-invokes the module.
     */
    @Override
    public InputValidator get() {
        return provideComponentM(component);
    }
}
