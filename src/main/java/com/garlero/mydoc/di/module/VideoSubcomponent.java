/*
 * Declares the injector type for VideoTabFragment, with a nested factory that builds an injector
 * for one fragment.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.home.tabs.video.VideoTabFragment;

import dagger.android.AndroidInjector;

public interface VideoSubcomponent extends AndroidInjector<VideoTabFragment> {
  interface Factory extends AndroidInjector.Factory<VideoTabFragment> {
    
  }
}
