/*
 * Matches an extra whose type is "country" in any case; it is the takeUntil stop after the first
 * country extra.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group

import com.garlero.mydoc.response.ExtraObj

import io.reactivex.rxjava3.functions.Predicate

internal object CountryExtraFilter : Predicate<ExtraObj> {
    override fun test(extraObj: ExtraObj): Boolean {
        return extraObj.type.equals(
            "country",
            true
        )
    }
}
