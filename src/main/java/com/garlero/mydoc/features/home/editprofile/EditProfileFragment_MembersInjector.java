package com.garlero.mydoc.features.home.editprofile;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(EditProfileFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
