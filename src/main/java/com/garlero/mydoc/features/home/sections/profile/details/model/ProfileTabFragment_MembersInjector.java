package com.garlero.mydoc.features.home.sections.profile.details.model;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ProfileTabFragment_MembersInjector implements MembersInjector<ProfileTabFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(ProfileTabFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
