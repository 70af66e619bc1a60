package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.home.carenetwork.groups.CareNetworkTabFragment;
import dagger.android.AndroidInjector;

/**
 * Injects a CareNetworkTabFragment. The nested Builder is the AndroidInjector.Factory that creates
 * this injector.
 */
public interface HomeActivitySubcomponent extends AndroidInjector<CareNetworkTabFragment> {

    interface Builder extends AndroidInjector.Factory<CareNetworkTabFragment> {}
}
