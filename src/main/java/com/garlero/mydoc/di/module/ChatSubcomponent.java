/*
 * Declares the injector type for ChatFragment, with a nested factory that builds an injector for
 * one fragment instance.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.home.tabs.message.chat.ChatFragment;

import dagger.android.AndroidInjector;

public interface ChatSubcomponent extends AndroidInjector<ChatFragment> {
    interface Factory extends AndroidInjector.Factory<ChatFragment> {

    }
}
