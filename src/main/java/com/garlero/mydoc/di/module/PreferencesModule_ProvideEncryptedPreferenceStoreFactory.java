/*
 * Builds an EncryptedPreferenceStore from a PreferencesModule and an Android Context. The Context
 * is not taken at construction: the factory keeps a Provider and pulls the Context on every get,
 * then hands it to the module and null-checks the result.
 */
package com.garlero.mydoc.di.module;

import android.content.Context;
import com.garlero.mydoc.database.EncryptedPreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesModule_ProvideEncryptedPreferenceStoreFactory implements Factory<EncryptedPreferenceStore> {
    private final PreferencesModule component;
    /**
     * Held as a Provider rather than a Context, so resolving the Context waits until a store is
     * requested.
     */
    private final Provider<Context> context;

    public PreferencesModule_ProvideEncryptedPreferenceStoreFactory(PreferencesModule component, Provider<Context> context) {
        this.component = component;
        this.context = context;
    }

    public static PreferencesModule_ProvideEncryptedPreferenceStoreFactory create(PreferencesModule component, Provider<Context> context) {
        return new PreferencesModule_ProvideEncryptedPreferenceStoreFactory(component, context);
    }

    /**
     * Throws NullPointerException if provideEncryptedPreferenceStore returns null, so no null
     * EncryptedPreferenceStore reaches an injection site.
     */
    public static EncryptedPreferenceStore provideEncryptedPreferenceStore(PreferencesModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideEncryptedPreferenceStore(context));

    }

    @Override
    public EncryptedPreferenceStore get() {
        // context.get() is evaluated before the module method is called, so a failure to supply
        // the Context surfaces before any store is created.
        return provideEncryptedPreferenceStore(component, context.get());
    }
}
