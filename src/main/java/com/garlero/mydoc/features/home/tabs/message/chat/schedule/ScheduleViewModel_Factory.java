/*
 * Supplies ScheduleViewModel objects through Dagger's Factory interface. create always returns one
 * shared factory, while get and newInstance construct a new view model on each call.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.schedule;

import dagger.internal.Factory;

public final class ScheduleViewModel_Factory implements Factory<ScheduleViewModel> {
    @Override
    public ScheduleViewModel get() {
        return newInstance();
    }

    public static ScheduleViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ScheduleViewModel newInstance() {
        return new ScheduleViewModel();
    }

    /**
     * The JVM initializes this holder on the first create call, so the factory is built lazily and
     * only once.
     */
    private static final class InstanceHolder {
        private static final ScheduleViewModel_Factory INSTANCE = new ScheduleViewModel_Factory();
    }
}
