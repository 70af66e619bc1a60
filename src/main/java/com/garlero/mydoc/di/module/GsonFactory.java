package com.garlero.mydoc.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    private final PreferencesModule component;

    public GsonFactory(PreferencesModule component) {
        this.component = component;
    }

    public static GsonFactory create(PreferencesModule component) {
        return new GsonFactory(component);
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
        return provideGson(component);
    }
}
