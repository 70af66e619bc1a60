/*
 * Provides the app's general helpers, localization objects and the encrypted preference store,
 * each built from the bound Application or Context or with no arguments. All of them are component
 * singletons except DateUtils.
 */
package com.garlero.mydoc.di.module

import android.app.Application
import android.content.Context
import com.garlero.mydoc.database.EncryptedPreferenceStore
import com.garlero.mydoc.features.common.country.CountryUtils
import com.garlero.mydoc.features.common.language.LanguageUtils
import com.garlero.mydoc.localization.LocalizedStrings
import com.garlero.mydoc.localization.LokaliseManager
import com.garlero.mydoc.lookup.CountryRepository
import com.garlero.mydoc.lookup.UserSession
import com.garlero.mydoc.logging.AnalyticsWrapper
import com.garlero.mydoc.logging.DateUtils
import com.garlero.mydoc.logging.FragmentNavigator
import com.garlero.mydoc.logging.ImageCodec
import com.garlero.mydoc.logging.InputValidator
import com.garlero.mydoc.logging.LogglyLogger
import com.garlero.mydoc.logging.TextHelper
import com.garlero.mydoc.logging.ViewHelper
import com.google.gson.Gson
import com.lokalise.sdk.LokaliseResources
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Including NetworkModule makes its providers available wherever this module is installed.
 */
@Module(includes = [NetworkModule::class])
class PreferencesModule {

    /**
     * PREFS_NAME is private, and prefsName gives other code read access so it can name the same
     * preferences file.
     */
    companion object {
        private var PREFS_NAME = "my_doc_pref"
        val prefsName: String
            get() = PREFS_NAME
    }



    @Provides
    @Singleton
    fun provideLogglyLogger(myDocApplication: Application) : LogglyLogger = LogglyLogger(myDocApplication)

    @Provides
    @Singleton
    fun provideAnalyticsWrapper(myDocApplication: Application) : AnalyticsWrapper = AnalyticsWrapper(myDocApplication)

    @Provides
    @Singleton
    fun provideImageCodec(): ImageCodec = ImageCodec()

    @Provides
    @Singleton
    fun provideViewHelper(): ViewHelper = ViewHelper()

    @Provides
    @Singleton
    fun provideTextHelper(myDocApplication: Application): TextHelper = TextHelper(myDocApplication)

    @Provides
    @Singleton
    fun provideCountryRepository(): CountryRepository  = CountryRepository()

    @Provides
    @Singleton
    fun provideCountryUtils(): CountryUtils  = CountryUtils()

    @Provides
    @Singleton
    fun provideUserSession(myDocApplication: Application): UserSession = UserSession(myDocApplication)

    @Provides
    fun provideDateUtils(): DateUtils = DateUtils()

    @Provides
    @Singleton
    fun provideFragmentNavigator(): FragmentNavigator = FragmentNavigator()

    @Provides
    @Singleton
    fun provideGson(): Gson {
       return Gson()
    }

    @Provides
    @Singleton
    fun provideLanguageUtils(): LanguageUtils = LanguageUtils()

    @Provides
    @Singleton
    fun provideLocalizedStrings(myDocApplication: Application): LocalizedStrings {

        // LocalizedStrings wraps a LokaliseResources built from the Application, so lookups go
        // through that resources object.
        return LocalizedStrings(LokaliseResources(myDocApplication))
    }

    @Provides
    @Singleton
    fun provideLokaliseManager(myDocApplication: Application): LokaliseManager {

        return LokaliseManager(myDocApplication)
    }

    @Singleton
    @Provides
    fun provideEncryptedPreferenceStore(context: Context): EncryptedPreferenceStore {
        // Uses the bound Context, not the Application binding. MODE_PRIVATE keeps the file
        // readable only by this app, and the @Singleton scope means every user of the store shares
        // one wrapper over it.
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE)
        return EncryptedPreferenceStore(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideInputValidator(): InputValidator = InputValidator()
}
