/*
 * Sets a GovIdVerifyFragment's viewModelFactory field. injectMembers takes one value from the
 * stored provider, and the static injectViewModelFactory assigns that value directly to the field.
 */
package com.garlero.mydoc.features.home.editprofile.gov;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovIdVerifyFragment_MembersInjector implements MembersInjector<GovIdVerifyFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public GovIdVerifyFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(GovIdVerifyFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(GovIdVerifyFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // A plain field write, so the field must stay visible from this package; injecting the
        // same fragment again overwrites the earlier factory.
        instance.viewModelFactory = viewModelFactory;
    }
}
