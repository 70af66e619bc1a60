/*
 * Predicate that matches a language whose localeToServer equals the query exactly and
 * case-sensitively. A null query matches only languages whose localeToServer is also null.
 */
package com.garlero.mydoc.features.common.language

import io.reactivex.rxjava3.functions.Predicate

class LanguageMatcher(private val query: String?) :
    Predicate<LanguageUtils.Language> {
    override fun test(language: LanguageUtils.Language): Boolean {
        return language.localeToServer.equals(query)
    }

}
