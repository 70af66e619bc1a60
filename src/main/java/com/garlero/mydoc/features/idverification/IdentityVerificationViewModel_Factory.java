/*
 * Supplies IdentityVerificationViewModel objects through Dagger's Factory interface. create always
 * returns one shared factory, while get and newInstance construct a new view model on each call.
 */
package com.garlero.mydoc.features.idverification;

import dagger.internal.Factory;

public final class IdentityVerificationViewModel_Factory implements Factory<IdentityVerificationViewModel> {
    @Override
    public IdentityVerificationViewModel get() {
        return newInstance();
    }

    public static IdentityVerificationViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IdentityVerificationViewModel newInstance() {
        return new IdentityVerificationViewModel();
    }

    /**
     * The JVM initializes this holder on the first create call, so the shared factory instance is
     * built lazily and exactly once.
     */
    private static final class InstanceHolder {
        private static final IdentityVerificationViewModel_Factory INSTANCE = new IdentityVerificationViewModel_Factory();
    }
}
