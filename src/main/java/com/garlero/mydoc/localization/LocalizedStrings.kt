package com.garlero.mydoc.localization

import android.text.TextUtils
import com.lokalise.sdk.LokaliseResources

open class LocalizedStrings(private val resources: LokaliseResources) {
    open fun getStringById(id: Int): String {
        return resources.getString(id)
    }

    open fun getStringByKey(resKey: String) : String? {
        // An empty key returns "" without a lookup.
        return if (TextUtils.isEmpty(resKey)) "" else resources.getString(resKey)
    }

    /**
     * Replaces a given token string by certain character sequence.
     *
     * @param resKey Resource string key.
     * @param oldChar A character to be replaced in the specified string.
     * @param newStr A character sequence to use instead of provided.
     *
     * @return Formatted character sequence with replacements.
     */
    open fun replaceInString(resKey: String, oldChar: String, newStr: CharSequence?) : CharSequence {
        val transStr = getStringByKey(resKey)

        // A null or empty replacement returns "" for the whole string, not the unreplaced text.
        // Example: text "Hi %s", oldChar "%s", newStr "X" gives "Hi X".
        if (TextUtils.isEmpty(newStr)) {
            return ""
        }

        return transStr!!.replace(oldChar, newStr.toString())
    }


    fun getResources(): LokaliseResources {
        return resources;
    }
}
