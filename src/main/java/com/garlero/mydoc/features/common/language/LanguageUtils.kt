/*
 * Loads the supported languages from a bundled JSON asset, replaces each entry's lokaliseKey with
 * localized text, and tracks the selected language. init must run first: it loads the list, then
 * picks the saved language or the first entry and applies it. setLanguage writes the choice to the
 * language store and to the "mydoc.app_language" preference, so the next init restores it.
 */
package com.garlero.mydoc.features.common.language

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.common_views.MyDocLanguageSelectorView
import com.garlero.mydoc.logging.Logger
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Flowable

class LanguageUtils() {

    private val languageFileName = "support_languages.json"
    /**
     * This list is also the cache. An empty list means nothing has been loaded yet.
     */
    private var languages = ArrayList<Language>()
    var selectedLanguage: Language? = null
        private set


    /**
     * With no saved preference the first asset entry becomes the default. Otherwise the first
     * entry whose localeToServer equals the saved value is chosen.
     */
    private fun selectDefaultLanguage() {
        selectedLanguage =
            if (TextUtils.isEmpty(
                    MyDocApplication.appComponent
                        .preferenceUtils()
                        .getString("mydoc.app_language")
                )
            ) {
                languages[0]
            } else {
                val localeToServer = MyDocApplication.appComponent
                    .preferenceUtils()
                    .getString("mydoc.app_language")
                // firstElement yields an empty Maybe when nothing matches, and blockingGet then
                // returns null, which leads to the check below.
                Flowable.fromIterable(languages)
                    .filter(LanguageMatcher(localeToServer))
                    .firstElement().blockingGet()
            }

        // A saved locale that no longer matches any entry leaves the selection null and only logs,
        // with nothing written back.
        if (selectedLanguage == null) {
            Logger.logDebug("LanguageUtils", "Language not found error")
            return
        }

        selectedLanguage?.let {
            setLanguage(it)
        }
    }

    /**
     * The store is written first, then the preference, then the in-memory selection.
     */
    fun setLanguage(language: Language) {
        MyDocApplication.appComponent.languageStore()
            .save(
                language
            )
        MyDocApplication.appComponent
            .preferenceUtils()
            .putString(
                "mydoc.app_language",
                language.localeToServer
            )
        selectedLanguage = language
    }

    /**
     * Only the first call reads and parses the asset and localizes the entries. Later calls return
     * the same list, so each lokaliseKey is translated just once.
     */
    fun loadLanguages(): ArrayList<Language> {
        if (!languages.isEmpty())
            return languages


        val languageJson =
            MyDocApplication.appComponent.fileLoader().readAsset(languageFileName)
        val listType = LanguageListToken().type
        val listLanguage: ArrayList<Language> = Gson().fromJson(languageJson, listType)
        languages = listLanguage
        populateLocales(listLanguage)

        return listLanguage
    }

    /**
     * If loadLanguages has already been called, init returns here and no default language is
     * selected or applied.
     */
    fun init() {
        if (languages.isNotEmpty()) return
        loadLanguages()
        selectDefaultLanguage()
    }

    /**
     * The list is changed in place. Every entry must have a non-null lokaliseKey, or the !!
     * throws.
     */
    fun populateLocales(mLanguageList: ArrayList<Language>): ArrayList<Language> {
        for (language in mLanguageList) {
            language.lokaliseKey =
                MyDocApplication.appComponent.localization().getStringByKey(language.lokaliseKey!!)
        }
        return mLanguageList
    }

    /**
     * The selector receives the localized title plus the selected language's localized name and
     * flag. Both of those are null when no language is selected.
     */
    fun bindSelector(myDocLanguageSelectorView: MyDocLanguageSelectorView) {
        myDocLanguageSelectorView.bind(
            MyDocApplication.appComponent.localization()
                .getStringById(R.string.preferred_language_title),
            MyDocApplication.appComponent.languageUtils().selectedLanguage?.lokaliseKey,
            MyDocApplication.appComponent.languageUtils().selectedLanguage?.countryFlag
        )
    }


    /**
     * Each field is read from the JSON key of the same name, and any key missing from the asset
     * stays null.
     */
    data class Language(
        @SerializedName("language")
        var language: String? = null,
        @SerializedName("lokaliseKey")
        var lokaliseKey: String? = null,
        @SerializedName("locale")
        var locale: String? = null,
        @SerializedName("localeToServer")
        var localeToServer: String? = null,
        @SerializedName("langIso")
        var langIso: String? = null,
        @SerializedName("regionIso")
        var regionIso: String? = null,
        @SerializedName("countryFlag")
        var countryFlag: String? = null
    ) : Parcelable {

        /**
         * The order of fields written here must match the order in which createFromParcel reads
         * them back.
         */
        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeString(this.language)
            parcel.writeString(this.lokaliseKey)
            parcel.writeString(this.locale)
            parcel.writeString(this.localeToServer)
            parcel.writeString(this.langIso)
            parcel.writeString(this.regionIso)
            parcel.writeString(this.countryFlag)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Language> =
                object : Parcelable.Creator<Language> {
                    override fun createFromParcel(`in`: Parcel): Language {
                        return Language(
                            `in`.readString(),
                            `in`.readString(),
                            `in`.readString(),
                            `in`.readString(),
                            `in`.readString(),
                            `in`.readString(),
                            `in`.readString()
                        )
                    }

                    // Returns an array of the requested size filled with nulls, for the Parcelable
                    // framework to fill.
                    override fun newArray(size: Int): Array<Language?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
