/*
 * Fills the viewModelFactory field of a MessageTabFragment after it is constructed, using the
 * provider given when the injector was built.
 */
package com.garlero.mydoc.features.home.episodes;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageTabFragment_MembersInjector implements MembersInjector<MessageTabFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public MessageTabFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(MessageTabFragment instance) {
        // The provider is asked at injection time, not at construction, so each injectMembers call
        // may get a different factory if the provider makes new ones.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(MessageTabFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
