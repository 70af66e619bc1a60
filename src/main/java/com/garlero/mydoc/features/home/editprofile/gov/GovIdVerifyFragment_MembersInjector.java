package com.garlero.mydoc.features.home.editprofile.gov;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class GovIdVerifyFragment_MembersInjector implements MembersInjector<GovIdVerifyFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(GovIdVerifyFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
