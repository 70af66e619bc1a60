package com.garlero.mydoc.features.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(HomeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
