package com.garlero.mydoc.features.idverification;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class IdVerificationActivity_MembersInjector implements MembersInjector<IdVerificationActivity> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(IdVerificationActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
