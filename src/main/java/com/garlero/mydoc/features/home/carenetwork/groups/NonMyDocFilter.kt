/*
 * Predicate that keeps every group whose name is not "MyDoc", ignoring case.
 */
package com.garlero.mydoc.features.home.carenetwork.groups

import com.garlero.mydoc.response.mygroup.Data

import io.reactivex.rxjava3.functions.Predicate

/**
 * Ignores the MyDoc group
 */
internal object NonMyDocFilter : Predicate<Data> {
    override fun test(t: Data): Boolean {
        return !t.name.equals("MyDoc", ignoreCase = true)
    }
}
