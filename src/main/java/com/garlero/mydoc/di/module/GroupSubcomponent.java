/*
 * Declares the injector type for GroupFragment, with a nested factory that builds an injector for
 * one fragment.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.home.tabs.carenetwork.group.GroupFragment;

import dagger.android.AndroidInjector;

public interface GroupSubcomponent extends AndroidInjector<GroupFragment> {
  interface Factory extends AndroidInjector.Factory<GroupFragment> {
    
  }
}
