/*
 * Sets a ChatFragment's viewModelFactory field. injectMembers takes one value from the stored
 * provider, and the static injectViewModelFactory assigns that value directly to the field.
 */
package com.garlero.mydoc.features.home.tabs.message.chat;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ChatFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ChatFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(ChatFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // A plain field write, so the field must stay visible from this package; injecting twice
        // overwrites the first factory.
        instance.viewModelFactory = viewModelFactory;
    }
}
