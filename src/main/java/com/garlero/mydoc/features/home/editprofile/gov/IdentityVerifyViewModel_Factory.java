/*
 * Supplies IdentityVerifyViewModel objects through Dagger's Factory interface. create always
 * returns one shared factory, while get and newInstance construct a new view model for every call.
 */
package com.garlero.mydoc.features.home.editprofile.gov;

import dagger.internal.Factory;

public final class IdentityVerifyViewModel_Factory implements Factory<IdentityVerifyViewModel> {
    @Override
    public IdentityVerifyViewModel get() {
        return newInstance();
    }

    public static IdentityVerifyViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IdentityVerifyViewModel newInstance() {
        return new IdentityVerifyViewModel();
    }

    /**
     * The JVM initializes this holder on the first create call, so the shared factory is built
     * lazily and only once.
     */
    private static final class InstanceHolder {
        private static final IdentityVerifyViewModel_Factory INSTANCE = new IdentityVerifyViewModel_Factory();
    }
}
