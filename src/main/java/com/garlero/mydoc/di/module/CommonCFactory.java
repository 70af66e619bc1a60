package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.common.language.LanguageUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonCFactory implements Factory<LanguageUtils> {
    private final PreferencesModule component;

    public CommonCFactory(PreferencesModule component) {
        this.component = component;
    }

    public static CommonCFactory create(PreferencesModule component) {
        return new CommonCFactory(component);
    }

    /**
     * Throws NullPointerException if provideLanguageUtils returns null, so no null LanguageUtils
     * reaches an injection site.
     */
    public static LanguageUtils provideCommonC(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideLanguageUtils());

    }

    /**
     * Nothing is cached here; every call re-invokes the module.
     */
    @Override
    public LanguageUtils get() {
        return provideCommonC(component);
    }
}
