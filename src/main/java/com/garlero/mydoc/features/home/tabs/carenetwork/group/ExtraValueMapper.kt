/*
 * Turns a country extra into its value string; a null value throws, and that error ends the
 * stream.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group

import com.garlero.mydoc.response.ExtraObj

import io.reactivex.rxjava3.functions.Function

internal object ExtraValueMapper : Function<ExtraObj, String> {
    override fun apply(country: ExtraObj): String = country.value!!
}
