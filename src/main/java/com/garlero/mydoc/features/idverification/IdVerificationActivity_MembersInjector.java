package com.garlero.mydoc.features.idverification;

import androidx.lifecycle.ViewModelProvider;

public final class IdVerificationActivity_MembersInjector implements g.b<IdVerificationActivity> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(IdVerificationActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
