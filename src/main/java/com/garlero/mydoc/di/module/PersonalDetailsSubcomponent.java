/*
 * Declares the injector type for UpdatePersonalDetailsFragment, with a nested factory that builds
 * an injector for one fragment instance.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.idverification.personaldetails.UpdatePersonalDetailsFragment;

import dagger.android.AndroidInjector;

public interface PersonalDetailsSubcomponent extends AndroidInjector<UpdatePersonalDetailsFragment> {
    interface Factory extends AndroidInjector.Factory<UpdatePersonalDetailsFragment> {

    }
}
