/*
 * Supplies CareNetworkGroupViewModel objects through Dagger's Factory interface. create always
 * returns one shared factory, while get and newInstance build a new view model on each call.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group;

import dagger.internal.Factory;

public final class CareNetworkGroupViewModel_Factory implements Factory<CareNetworkGroupViewModel> {
    @Override
    public CareNetworkGroupViewModel get() {
        return newInstance();
    }

    public static CareNetworkGroupViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CareNetworkGroupViewModel newInstance() {
        return new CareNetworkGroupViewModel();
    }

    /**
     * The JVM initializes this holder on the first create call, so the shared factory is built
     * lazily and only once.
     */
    private static final class InstanceHolder {
        private static final CareNetworkGroupViewModel_Factory INSTANCE = new CareNetworkGroupViewModel_Factory();
    }
}
