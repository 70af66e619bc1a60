package com.garlero.mydoc.features.home.tabs.video;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class VideoTabFragment_MembersInjector implements MembersInjector<VideoTabFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(VideoTabFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
