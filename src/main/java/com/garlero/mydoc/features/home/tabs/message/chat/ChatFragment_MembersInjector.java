package com.garlero.mydoc.features.home.tabs.message.chat;

import androidx.lifecycle.ViewModelProvider;

public final class ChatFragment_MembersInjector implements g.b<ChatFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(ChatFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
