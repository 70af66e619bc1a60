/*
 * Supplies MyGroupViewModel objects through Dagger's Factory interface. create always returns one
 * shared factory, while get and newInstance construct a new view model on every call.
 */
package com.garlero.mydoc.features.home.carenetwork.groups;

import dagger.internal.Factory;

public final class MyGroupViewModel_Factory implements Factory<MyGroupViewModel> {
    @Override
    public MyGroupViewModel get() {
        return newInstance();
    }

    public static MyGroupViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MyGroupViewModel newInstance() {
        return new MyGroupViewModel();
    }

    /**
     * This holder is initialized on the first create call, so the shared factory is built lazily
     * and once.
     */
    private static final class InstanceHolder {
        private static final MyGroupViewModel_Factory INSTANCE = new MyGroupViewModel_Factory();
    }
}
