/*
 * Sets a GroupFragment's viewModelFactory field. injectMembers takes one value from the stored
 * provider, and the static injectViewModelFactory assigns that value directly to the field.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupFragment_MembersInjector implements MembersInjector<GroupFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public GroupFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(GroupFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(GroupFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // A plain field write, so the field must remain accessible from this package; a later
        // injection replaces any earlier factory.
        instance.viewModelFactory = viewModelFactory;
    }
}
