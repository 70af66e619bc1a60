package com.garlero.mydoc.di.module;

import com.garlero.mydoc.logging.FragmentNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentFFactory implements Factory<FragmentNavigator> {
    private final PreferencesModule component;

    public ComponentFFactory(PreferencesModule component) {
        this.component = component;
    }

    public static ComponentFFactory create(PreferencesModule component) {
        return new ComponentFFactory(component);
    }

    /**
     * Throws NullPointerException if provideFragmentNavigator returns null, so no null FragmentNavigator
     * reaches an injection site.
     */
    public static FragmentNavigator provideComponentF(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideFragmentNavigator());

    }

    /**
     * Nothing is cached here; every call re-invokes the module.
     */
    @Override
    public FragmentNavigator get() {
        return provideComponentF(component);
    }
}
