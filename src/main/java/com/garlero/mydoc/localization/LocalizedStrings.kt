package com.garlero.mydoc.localization

import android.content.Context
import android.text.TextUtils
import com.garlero.mydoc.MyDocApplication
import com.lokalise.sdk.LokaliseResources

open class LocalizedStrings(private val resources: LokaliseResources) {
    open fun getStringById(id: Int): String {
        return resources.getString(id)
    }

    open fun getStringByKey(resKey: String) : String? {
        // An empty key returns "" without a lookup.
        return if (TextUtils.isEmpty(resKey)) "" else resources.getString(resKey) ?: resKey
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

    // The same lookup under the names other classes call.
    fun getString(id: Int) = getStringById(id)
    fun getLocalizedString(id: Int) = getStringById(id)
    fun getTranslatedString(id: Int) = getStringById(id)
    fun localize(id: Int) = getStringById(id)
    fun resolve(id: Int) = getStringById(id)

    // The app's context, whose resources Lokalise gives its locale, for callers that read strings
    // from a context.
    fun getContext(): Context = MyDocApplication.appComponent.getApplication()
    fun getLocalizedContext() = getContext()
    val context: Context @JvmName("contextValue") get() = getContext()
}
