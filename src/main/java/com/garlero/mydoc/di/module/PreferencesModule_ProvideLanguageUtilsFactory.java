/*
 * Provides LanguageUtils to the dependency graph through a PreferencesModule. create and the
 * public constructor build equivalent factories. get forwards to the static provideLanguageUtils,
 * which null-checks what the module returns before handing it on.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.common.language.LanguageUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModule_ProvideLanguageUtilsFactory implements Factory<LanguageUtils> {
    private final PreferencesModule component;

    public PreferencesModule_ProvideLanguageUtilsFactory(PreferencesModule component) {
        this.component = component;
    }

    public static PreferencesModule_ProvideLanguageUtilsFactory create(PreferencesModule component) {
        return new PreferencesModule_ProvideLanguageUtilsFactory(component);
    }

    /**
     * Throws NullPointerException if provideLanguageUtils returns null, so no null LanguageUtils
     * reaches an injection site.
     */
    public static LanguageUtils provideLanguageUtils(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideLanguageUtils());

    }

    @Override
    public LanguageUtils get() {
        // The module method runs once per get call, since nothing is cached here.
        return provideLanguageUtils(component);
    }
}
