package com.garlero.mydoc.features.home.tabs.message.chat.schedule;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ScheduleFragment_MembersInjector implements MembersInjector<ScheduleFragment> {

    /**
     * Overwrites the field unconditionally, so a null factory is stored as given.
     */
    public static void injectViewModelFactory(ScheduleFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
