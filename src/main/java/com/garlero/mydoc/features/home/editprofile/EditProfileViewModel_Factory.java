/*
 * Supplies EditProfileViewModel objects through Dagger's Factory interface. create always returns
 * one shared factory, while get and newInstance build a new view model on each call.
 */
package com.garlero.mydoc.features.home.editprofile;

import dagger.internal.Factory;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
    @Override
    public EditProfileViewModel get() {
        return newInstance();
    }

    public static EditProfileViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EditProfileViewModel newInstance() {
        return new EditProfileViewModel();
    }

    /**
     * The JVM initializes this holder on the first create call, so the single factory is made
     * lazily and exactly once.
     */
    private static final class InstanceHolder {
        private static final EditProfileViewModel_Factory INSTANCE = new EditProfileViewModel_Factory();
    }
}
