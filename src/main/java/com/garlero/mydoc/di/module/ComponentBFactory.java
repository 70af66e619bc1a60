package com.garlero.mydoc.di.module;

import com.garlero.mydoc.logging.ViewHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentBFactory implements Factory<ViewHelper> {
    private final PreferencesModule component;

    public ComponentBFactory(PreferencesModule component) {
        this.component = component;
    }

    public static ComponentBFactory create(PreferencesModule component) {
        return new ComponentBFactory(component);
    }

    /**
     * Throws NullPointerException if provideViewHelper returns null, so no null ViewHelper reaches
     * an injection site.
     */
    public static ViewHelper provideComponentB(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideViewHelper());

    }

    /**
     * Nothing is cached here; every call re-invokes the module.
     */
    @Override
    public ViewHelper get() {
        return provideComponentB(component);
    }
}
