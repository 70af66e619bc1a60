/*
 * Declares the injector type for ProfileTabFragment, with a nested factory that builds an injector
 * for one fragment instance.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.home.profile.model.ProfileTabFragment;

import dagger.android.AndroidInjector;

public interface ProfileTabSubcomponent extends AndroidInjector<ProfileTabFragment> {
  interface Factory extends AndroidInjector.Factory<ProfileTabFragment> {
    
  }
}
