/*
 * Sets an IdVerificationActivity's viewModelFactory field. injectMembers takes one value from the
 * stored provider, and the static injectViewModelFactory assigns that value directly to the field.
 */
package com.garlero.mydoc.features.idverification;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdVerificationActivity_MembersInjector implements MembersInjector<IdVerificationActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public IdVerificationActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(IdVerificationActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(IdVerificationActivity instance, ViewModelProvider.Factory viewModelFactory) {
        // A plain field write, so the field must remain accessible from this package; a second
        // injection replaces the factory set before.
        instance.viewModelFactory = viewModelFactory;
    }
}
