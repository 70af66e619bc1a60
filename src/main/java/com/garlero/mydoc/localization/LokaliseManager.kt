/*
 * Sets up the Lokalise translation SDK as soon as an instance is constructed, then lets callers
 * fetch fresh translations and switch the app language. Construction initialises the SDK with
 * English as the starting locale. Only after that does it ask the app component to initialise
 * localization, so that step runs with the SDK set up. fetchTranslations downloads translations on
 * an IO thread and registers the caller's callback after the download call returns;
 * unregisterCallback removes it. setLanguage changes the locale, announces the change on the event
 * bus and logs it.
 */
package com.garlero.mydoc.localization

import android.content.Context
import android.text.TextUtils
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.features.common.language.LanguageUtils
import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.LokaliseCallback
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.Callable

open class LokaliseManager(private val context: Context) {
    init {
        initLokalise()
    }

    private fun initLokalise() {
        Lokalise.init(context, "YOUR_LOKALISE_SDK_TOKEN",
            "YOUR_LOKALISE_PROJECT_ID")

        Lokalise.setPreRelease(false)
        Lokalise.setLocale("en", "en");

        MyDocApplication.getAppComponent().initLocalization()
    }

    private object UpdateTranslationsTask : Callable<Unit> {
        fun updateTranslations() {
            Lokalise.updateTranslations()
        }

        override fun call() {
            updateTranslations()
        }
    }

    private class TranslationCallbackRegistrar(private val callback: LokaliseCallback) :
        Consumer<Unit> {
        override fun accept(value: Unit) {
            Lokalise.addCallback(callback)
        }
    }

    fun fetchTranslations(lokaliseCallback: LokaliseCallback) {
        // The task's Unit result is emitted once, so the registrar adds the callback once, on the
        // same IO thread.
        Flowable.fromCallable(UpdateTranslationsTask)
            .subscribeOn(Schedulers.io())
            .subscribe(TranslationCallbackRegistrar(lokaliseCallback))
    }

    fun unregisterCallback(lokaliseCallback: LokaliseCallback) {
        Lokalise.removeCallback(lokaliseCallback)
    }

    // The same as setLanguage, under the name LanguageUtils calls.
    fun save(language: LanguageUtils.Language) = setLanguage(language)

    fun setLanguage(language: LanguageUtils.Language) {
        // Both ISO codes must be non-empty. Otherwise nothing changes, no event is posted and
        // nothing is logged.
        if (!TextUtils.isEmpty(language.langIso) && !TextUtils.isEmpty(language.regionIso)) {
            Lokalise.setLocale(language.langIso!!, language.regionIso!!)
            EventBus.postEvent(EventBus.LocaleChangeEvent(true))

            MyDocApplication.getAppComponent().getLogglyLogger()
                .logMessageAlt(context.getString(R.string.language_changed))
        }
    }
}
