/*
 * Declares the injector type for EditProfileFragment, with a nested factory that builds an
 * injector for one fragment instance.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.home.editprofile.EditProfileFragment;

import dagger.android.AndroidInjector;

public interface EditProfileSubcomponent extends AndroidInjector<EditProfileFragment> {
  interface Factory extends AndroidInjector.Factory<EditProfileFragment> {
    
  }
}
