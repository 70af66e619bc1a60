package com.garlero.mydoc.features.idverification.personaldetails;

import androidx.lifecycle.ViewModelProvider;

public final class PatientRegistrationFragment_MembersInjector implements g.b<PatientRegistrationFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(PatientRegistrationFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
