package com.garlero.mydoc.features.home.editprofile.gov;

import androidx.lifecycle.ViewModelProvider;

public final class GovIdVerifyFragment_MembersInjector implements g.b<GovIdVerifyFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(GovIdVerifyFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
