/*
 * Supplies CountryUtils to Dagger-built objects by forwarding to a PreferencesModule held for the
 * factory's lifetime. Every get call goes through the static provideCountryUtils, which other code
 * can also call directly with a module instance when it needs no factory object.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.common.country.CountryUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModule_ProvideCountryUtilsFactory implements Factory<CountryUtils> {
    private final PreferencesModule component;

    public PreferencesModule_ProvideCountryUtilsFactory(PreferencesModule component) {
        this.component = component;
    }

    public static PreferencesModule_ProvideCountryUtilsFactory create(PreferencesModule component) {
        return new PreferencesModule_ProvideCountryUtilsFactory(component);
    }

    /**
     * Throws NullPointerException if provideCountryUtils returns null, so no null
     * CountryUtils reaches an injection site.
     */
    public static CountryUtils provideCountryUtils(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCountryUtils());

    }

    @Override
    public CountryUtils get() {
        // No caching: calling get twice invokes the module method twice.
        return provideCountryUtils(component);
    }
}
