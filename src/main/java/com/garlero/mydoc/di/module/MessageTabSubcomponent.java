/*
 * Declares the injector type for MessageTabFragment, with a nested factory that builds an injector
 * for one fragment.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.home.episodes.MessageTabFragment;

import dagger.android.AndroidInjector;

public interface MessageTabSubcomponent extends AndroidInjector<MessageTabFragment> {
    interface Factory extends AndroidInjector.Factory<MessageTabFragment> {

    }
}
