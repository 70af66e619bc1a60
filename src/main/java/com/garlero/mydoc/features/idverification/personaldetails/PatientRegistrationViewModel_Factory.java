/*
 * Supplies PatientRegistrationViewModel objects through Dagger's Factory interface. create always
 * returns one shared factory, while get and newInstance build a new view model on every call.
 */
package com.garlero.mydoc.features.idverification.personaldetails;

import dagger.internal.Factory;

public final class PatientRegistrationViewModel_Factory implements Factory<PatientRegistrationViewModel> {
    @Override
    public PatientRegistrationViewModel get() {
        return newInstance();
    }

    public static PatientRegistrationViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PatientRegistrationViewModel newInstance() {
        return new PatientRegistrationViewModel();
    }

    /**
     * The JVM initializes this holder on the first create call, so the single shared factory
     * instance is built lazily and only once.
     */
    private static final class InstanceHolder {
        private static final PatientRegistrationViewModel_Factory INSTANCE = new PatientRegistrationViewModel_Factory();
    }
}
