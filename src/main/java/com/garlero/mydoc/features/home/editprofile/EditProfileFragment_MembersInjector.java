package com.garlero.mydoc.features.home.editprofile;

import androidx.lifecycle.ViewModelProvider;

public final class EditProfileFragment_MembersInjector implements g.b<EditProfileFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(EditProfileFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
