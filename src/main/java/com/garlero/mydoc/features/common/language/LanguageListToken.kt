/*
 * Carries the full generic type ArrayList<Language>, so Gson can parse the language JSON array
 * into that list type.
 */
package com.garlero.mydoc.features.common.language

import com.google.gson.reflect.TypeToken

class LanguageListToken :
    TypeToken<ArrayList<LanguageUtils.Language>>()
