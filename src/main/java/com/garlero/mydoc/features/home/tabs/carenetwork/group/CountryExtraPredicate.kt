/*
 * Keeps only extras whose type is "country" in any case, so extractCountry narrows the account
 * extras to country entries.
 */
package com.garlero.mydoc.features.home.tabs.carenetwork.group

import com.garlero.mydoc.response.ExtraObj

import io.reactivex.rxjava3.functions.Predicate

internal object CountryExtraPredicate : Predicate<ExtraObj> {
    override fun test(extraObj: ExtraObj): Boolean {
        return extraObj.type.equals(
            "country",
            true
        )
    }
}
