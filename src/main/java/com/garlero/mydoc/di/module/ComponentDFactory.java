package com.garlero.mydoc.di.module;

import com.garlero.mydoc.logging.DateUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentDFactory implements Factory<DateUtils> {
    private final PreferencesModule component;

    public ComponentDFactory(PreferencesModule component) {
        this.component = component;
    }

    public static ComponentDFactory create(PreferencesModule component) {
        return new ComponentDFactory(component);
    }

    /**
     * Throws NullPointerException if provideDateUtils returns null, so no null DateUtils reaches
     * an injection site.
     */
    public static DateUtils provideComponentD(PreferencesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideDateUtils());

    }

    /**
     * Nothing is cached here; every call re-invokes the module.
     */
    @Override
    public DateUtils get() {
        return provideComponentD(component);
    }
}
