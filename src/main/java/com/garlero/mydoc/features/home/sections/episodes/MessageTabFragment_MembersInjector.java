package com.garlero.mydoc.features.home.sections.episodes;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class MessageTabFragment_MembersInjector implements MembersInjector<MessageTabFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(MessageTabFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
