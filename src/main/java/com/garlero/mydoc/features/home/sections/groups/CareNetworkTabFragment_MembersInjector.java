package com.garlero.mydoc.features.home.sections.groups;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class CareNetworkTabFragment_MembersInjector implements MembersInjector<CareNetworkTabFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(CareNetworkTabFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
