package com.garlero.mydoc.features.home.sections.groups;

import androidx.lifecycle.ViewModelProvider;

public final class CareNetworkTabFragment_MembersInjector implements g.b<CareNetworkTabFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(CareNetworkTabFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
