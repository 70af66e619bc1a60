/*
 * Sets the view model factory on a CareNetworkTabFragment that already exists: injectMembers takes
 * one factory from the provider and passes it to the static setter, which other code can also call
 * directly.
 */
package com.garlero.mydoc.features.home.carenetwork.groups;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CareNetworkTabFragment_MembersInjector implements MembersInjector<CareNetworkTabFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public CareNetworkTabFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(CareNetworkTabFragment instance) {
        // get() runs again on each injection, so the provider decides whether fragments share one
        // factory.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(CareNetworkTabFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
