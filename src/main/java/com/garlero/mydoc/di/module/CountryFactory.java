package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.common.country.CountryUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountryFactory implements Factory<CountryUtils> {
    private final PreferencesModule component;

    public CountryFactory(PreferencesModule component) {
        this.component = component;
    }

    public static CountryFactory create(PreferencesModule component) {
        return new CountryFactory(component);
    }

    /**
     * Throws NullPointerException if provideCountryUtils returns null, so no null
     * CountryUtils reaches an injection site.
     */
    public static CountryUtils provideCountry(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCountryUtils());

    }

    /**
     * Nothing is cached here; every call re-invokes the module.
     */
    @Override
    public CountryUtils get() {
        return provideCountry(component);
    }
}
