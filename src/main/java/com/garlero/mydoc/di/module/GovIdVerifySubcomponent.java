/*
 * Declares the injector type for GovIdVerifyFragment, with a nested factory that builds an
 * injector for one fragment instance.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.home.editprofile.gov.GovIdVerifyFragment;

import dagger.android.AndroidInjector;

public interface GovIdVerifySubcomponent extends AndroidInjector<GovIdVerifyFragment> {
    interface Factory extends AndroidInjector.Factory<GovIdVerifyFragment> {

    }
}
