package com.garlero.mydoc.di.module;

import com.garlero.mydoc.lookup.CountryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentKFactory implements Factory<CountryRepository> {
    private final PreferencesModule component;

    public ComponentKFactory(PreferencesModule component) {
        this.component = component;
    }

    public static ComponentKFactory create(PreferencesModule component) {
        return new ComponentKFactory(component);
    }

    /**
     * Throws NullPointerException if provideCountryRepository returns null, so no null CountryRepository
     * reaches an injection site.
     */
    public static CountryRepository provideComponentK(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCountryRepository());

    }

    /**
     * Nothing is cached here; every call re-invokes the module.
     */
    @Override
    public CountryRepository get() {
        return provideComponentK(component);
    }
}
