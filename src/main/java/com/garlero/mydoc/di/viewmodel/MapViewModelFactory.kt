/*
 * Creates ViewModels from a map of classes to Providers. An exact class match is tried first, then
 * a subclass match. If neither is found it throws IllegalArgumentException, and any failure from
 * the provider is wrapped in a RuntimeException.
 */
package com.garlero.mydoc.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class MapViewModelFactory(private val creators: Map<Class<out ViewModel>,
        @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelProvider.Factory {

    // Falls back to the first registered class the requested one can be assigned from
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            for ((key, value) in creators) {
                // This holds when key is modelClass itself or a subclass of it, so asking for a
                // base class can return a subclass instance.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw java.lang.IllegalArgumentException("unknown model class $modelClass")
        }
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw java.lang.RuntimeException(e)
        }


    }

}
