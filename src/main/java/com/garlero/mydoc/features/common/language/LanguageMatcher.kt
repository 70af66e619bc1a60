package com.garlero.mydoc.features.common.language

import k.c.x.d.i_2

/**
 * Matches localeToServer exactly and case-sensitively. A null query matches only a null value.
 */
class LanguageMatcher(private val query: String?) :
    i_2<LanguageUtils.Language> {
    override fun test(language: LanguageUtils.Language): Boolean {
        return language.localeToServer.equals(query)
    }

}
