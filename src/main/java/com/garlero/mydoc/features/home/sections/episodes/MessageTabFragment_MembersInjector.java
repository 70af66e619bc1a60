package com.garlero.mydoc.features.home.sections.episodes;

import androidx.lifecycle.ViewModelProvider;

public final class MessageTabFragment_MembersInjector implements g.b<MessageTabFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(MessageTabFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
