/*
 * Supplies AccountViewModel objects through Dagger's Factory interface. create always hands out
 * one shared factory, while get and newInstance build a new view model on each call.
 */
package com.garlero.mydoc.features.home;

import dagger.internal.Factory;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
    @Override
    public AccountViewModel get() {
        return newInstance();
    }

    public static AccountViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AccountViewModel newInstance() {
        return new AccountViewModel();
    }

    /**
     * The JVM initializes this holder on the first create call, so the shared factory is built
     * lazily and only once.
     */
    private static final class InstanceHolder {
        private static final AccountViewModel_Factory INSTANCE = new AccountViewModel_Factory();
    }
}
