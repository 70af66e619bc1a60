package com.garlero.mydoc.di.module;

import com.garlero.mydoc.features.home.carenetwork.groups.CareNetworkTabFragment;
import dagger.android.AndroidInjector;

/**
 * Injects a CareNetworkTabFragment. The nested Factory is the AndroidInjector.Factory that creates
 * this injector.
 */
public interface CareNetworkTabSubcomponent extends AndroidInjector<CareNetworkTabFragment> {

    interface Factory extends AndroidInjector.Factory<CareNetworkTabFragment> {}
}
