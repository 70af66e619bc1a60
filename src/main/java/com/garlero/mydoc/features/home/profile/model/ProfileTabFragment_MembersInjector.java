/*
 * Assigns the viewModelFactory field of a ProfileTabFragment, so the fragment must exist before
 * injectMembers runs.
 */
package com.garlero.mydoc.features.home.profile.model;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileTabFragment_MembersInjector implements MembersInjector<ProfileTabFragment> {
    /**
     * The provider is kept instead of its value, so the factory is fetched each time injectMembers
     * is called.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ProfileTabFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ProfileTabFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(ProfileTabFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // The field is written directly, so it must stay visible from this package.
        instance.viewModelFactory = viewModelFactory;
    }
}
