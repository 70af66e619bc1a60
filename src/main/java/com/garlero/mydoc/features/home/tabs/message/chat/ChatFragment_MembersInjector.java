package com.garlero.mydoc.features.home.tabs.message.chat;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(ChatFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
