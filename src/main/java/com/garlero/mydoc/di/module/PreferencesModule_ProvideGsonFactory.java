/*
 * Hands out the Gson made by PreferencesModule.provideGson, with get and the static provideGson
 * sharing one path to the module.
 */
package com.garlero.mydoc.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModule_ProvideGsonFactory implements Factory<Gson> {
    /**
     * The module that every get call delegates to, fixed once at construction.
     */
    private final PreferencesModule component;

    public PreferencesModule_ProvideGsonFactory(PreferencesModule component) {
        this.component = component;
    }

    public static PreferencesModule_ProvideGsonFactory create(PreferencesModule component) {
        return new PreferencesModule_ProvideGsonFactory(component);
    }

    /**
     * Throws NullPointerException if the module's provideGson returns null.
     */
    public static Gson provideGson(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideGson());

    }

    /**
     * Nothing is cached here; every call re-invokes the module.
     */
    @Override
    public Gson get() {
        // Delegates to the static form, so both routes apply the same null check.
        return provideGson(component);
    }
}
