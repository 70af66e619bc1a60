package com.garlero.mydoc.features.idverification.personaldetails;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class PatientRegistrationFragment_MembersInjector implements MembersInjector<PatientRegistrationFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(PatientRegistrationFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
