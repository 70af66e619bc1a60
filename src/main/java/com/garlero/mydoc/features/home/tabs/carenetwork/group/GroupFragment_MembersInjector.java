package com.garlero.mydoc.features.home.tabs.carenetwork.group;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class GroupFragment_MembersInjector implements MembersInjector<GroupFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(GroupFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
