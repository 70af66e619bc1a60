/*
 * Sets a ScheduleFragment's viewModelFactory field. injectMembers takes one value from the stored
 * provider, and the static injectViewModelFactory assigns that value directly to the field.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.schedule;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleFragment_MembersInjector implements MembersInjector<ScheduleFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ScheduleFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ScheduleFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(ScheduleFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // A plain field write, so the field must remain accessible from this package; a second
        // injection replaces the earlier factory.
        instance.viewModelFactory = viewModelFactory;
    }
}
