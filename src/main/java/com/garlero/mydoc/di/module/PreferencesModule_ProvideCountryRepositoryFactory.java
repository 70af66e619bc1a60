/*
 * Hands a CountryRepository to Dagger's object graph by delegating to a PreferencesModule. The
 * factory is built once, through create or the constructor. Each get call then asks the module
 * again and null-checks the result. Nothing is cached here, so whether injection sites share one
 * repository is decided by the module.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.lookup.CountryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModule_ProvideCountryRepositoryFactory implements Factory<CountryRepository> {
    private final PreferencesModule component;

    public PreferencesModule_ProvideCountryRepositoryFactory(PreferencesModule component) {
        this.component = component;
    }

    public static PreferencesModule_ProvideCountryRepositoryFactory create(PreferencesModule component) {
        return new PreferencesModule_ProvideCountryRepositoryFactory(component);
    }

    /**
     * Throws NullPointerException if provideCountryRepository returns null, so no null CountryRepository
     * reaches an injection site.
     */
    public static CountryRepository provideCountryRepository(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCountryRepository());

    }

    @Override
    public CountryRepository get() {
        return provideCountryRepository(component);
    }
}
