/*
 * Sets a HomeFragment's viewModelFactory field. injectMembers takes one value from the stored
 * provider, and the static injectViewModelFactory assigns that value directly to the field.
 */
package com.garlero.mydoc.features.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public HomeFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(HomeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // A plain field write, so the field must stay visible from this package; injecting the
        // same fragment twice overwrites the first factory.
        instance.viewModelFactory = viewModelFactory;
    }
}
