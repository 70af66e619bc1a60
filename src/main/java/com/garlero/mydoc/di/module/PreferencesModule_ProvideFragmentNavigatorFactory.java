/*
 * Gives Dagger a FragmentNavigator by forwarding to PreferencesModule.provideFragmentNavigator.
 * The factory keeps only the module reference. Each get call runs the module method again and
 * passes its value through a null check, so reuse of one navigator across injection sites is up to
 * the module.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.logging.FragmentNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModule_ProvideFragmentNavigatorFactory implements Factory<FragmentNavigator> {
    private final PreferencesModule component;

    public PreferencesModule_ProvideFragmentNavigatorFactory(PreferencesModule component) {
        this.component = component;
    }

    public static PreferencesModule_ProvideFragmentNavigatorFactory create(PreferencesModule component) {
        return new PreferencesModule_ProvideFragmentNavigatorFactory(component);
    }

    /**
     * Throws NullPointerException if provideFragmentNavigator returns null, so no null FragmentNavigator
     * reaches an injection site.
     */
    public static FragmentNavigator provideFragmentNavigator(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideFragmentNavigator());

    }

    @Override
    public FragmentNavigator get() {
        // Delegates to the static form so both paths share one null check.
        return provideFragmentNavigator(component);
    }
}
