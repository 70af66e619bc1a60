/*
 * Declares the injector type for ScheduleFragment, with a nested factory that builds an injector
 * for one fragment instance.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.home.tabs.message.chat.schedule.ScheduleFragment;

import dagger.android.AndroidInjector;

public interface ScheduleSubcomponent extends AndroidInjector<ScheduleFragment> {
    interface Factory extends AndroidInjector.Factory<ScheduleFragment> {

    }
}
