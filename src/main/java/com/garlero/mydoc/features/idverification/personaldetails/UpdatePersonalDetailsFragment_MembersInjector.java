/*
 * Fills UpdatePersonalDetailsFragment's viewModelFactory field for Dagger: injectMembers takes a
 * factory from the provider and passes it to the static injectViewModelFactory.
 */
package com.garlero.mydoc.features.idverification.personaldetails;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePersonalDetailsFragment_MembersInjector implements MembersInjector<UpdatePersonalDetailsFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public UpdatePersonalDetailsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(UpdatePersonalDetailsFragment instance) {
        // get() runs on every injection, so the provider alone decides whether fragments share one
        // factory.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(UpdatePersonalDetailsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
