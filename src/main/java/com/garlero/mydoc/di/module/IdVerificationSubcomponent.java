/*
 * Declares the injector type for IdVerificationActivity, with a nested factory that builds an
 * injector for one activity instance.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.idverification.IdVerificationActivity;

import dagger.android.AndroidInjector;

public interface IdVerificationSubcomponent extends AndroidInjector<IdVerificationActivity> {
  interface Factory extends AndroidInjector.Factory<IdVerificationActivity> {
    
  }
}
