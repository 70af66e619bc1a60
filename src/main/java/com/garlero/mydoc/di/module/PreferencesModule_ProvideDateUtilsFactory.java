/*
 * Provides DateUtils by calling the stored PreferencesModule on each get, with a null check
 * between the module and the caller.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.logging.DateUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModule_ProvideDateUtilsFactory implements Factory<DateUtils> {
    private final PreferencesModule component;

    public PreferencesModule_ProvideDateUtilsFactory(PreferencesModule component) {
        this.component = component;
    }

    public static PreferencesModule_ProvideDateUtilsFactory create(PreferencesModule component) {
        return new PreferencesModule_ProvideDateUtilsFactory(component);
    }

    /**
     * Throws NullPointerException when the module's provideDateUtils returns null, so the failure
     * appears here rather than at a later use of the value.
     */
    public static DateUtils provideDateUtils(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideDateUtils());

    }

    @Override
    public DateUtils get() {
        return provideDateUtils(component);
    }
}
