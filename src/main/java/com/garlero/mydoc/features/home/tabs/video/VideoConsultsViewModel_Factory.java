/*
 * Supplies VideoConsultsViewModel objects through Dagger's Factory interface. create always
 * returns one shared factory, while get and newInstance build a new view model for every call.
 */
package com.garlero.mydoc.features.home.tabs.video;

import dagger.internal.Factory;

public final class VideoConsultsViewModel_Factory implements Factory<VideoConsultsViewModel> {
    @Override
    public VideoConsultsViewModel get() {
        return newInstance();
    }

    public static VideoConsultsViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static VideoConsultsViewModel newInstance() {
        return new VideoConsultsViewModel();
    }

    /**
     * The JVM initializes this holder on the first create call, so the single shared factory is
     * built lazily and only once.
     */
    private static final class InstanceHolder {
        private static final VideoConsultsViewModel_Factory INSTANCE = new VideoConsultsViewModel_Factory();
    }
}
