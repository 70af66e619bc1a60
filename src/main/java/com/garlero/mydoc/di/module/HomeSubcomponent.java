/*
 * Declares the injector type for HomeFragment, with a nested factory that builds an injector per
 * fragment.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.home.HomeFragment;

import dagger.android.AndroidInjector;

public interface HomeSubcomponent extends AndroidInjector<HomeFragment> {
  interface Factory extends AndroidInjector.Factory<HomeFragment> {
    
  }
}
