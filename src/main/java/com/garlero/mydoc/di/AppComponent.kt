/*
 * Builds the app-wide Dagger graph from four modules and exposes each object through a getter, and
 * also injects MyDocApplication. Application and Context come in through the Builder, and the
 * modules derive everything else from them. The @Singleton providers give one shared instance for
 * the component's lifetime. NetworkModule is listed here and is also included by
 * PreferencesModule, and Dagger installs it once.
 */
package com.garlero.mydoc.di

import android.app.Application
import android.content.Context
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.socket.EpisodeCountUpdater
import com.garlero.mydoc.socket.GroupCacheStore
import com.garlero.mydoc.socket.MemberDetailsRepository
import com.garlero.mydoc.socket.SocketMessageHandler
import com.garlero.mydoc.database.EncryptedPreferenceStore
import com.garlero.mydoc.database.episode.EpisodeImpl
import com.garlero.mydoc.di.module.NetworkModule
import com.garlero.mydoc.di.module.NetworkServiceModule
import com.garlero.mydoc.di.module.PreferencesModule
import com.garlero.mydoc.di.module.RepositoryModule
import com.garlero.mydoc.features.common.country.CountryUtils
import com.garlero.mydoc.features.common.language.LanguageUtils
import com.garlero.mydoc.localization.LocalizedStrings
import com.garlero.mydoc.localization.LokaliseManager
import com.garlero.mydoc.lookup.CountryRepository
import com.garlero.mydoc.lookup.UserSession
import com.garlero.mydoc.network.ApiRepository
import com.garlero.mydoc.network.ApiServiceInterface
import com.garlero.mydoc.network.NetworkMonitor
import com.garlero.mydoc.logging.AnalyticsWrapper
import com.garlero.mydoc.logging.DateUtils
import com.garlero.mydoc.logging.FragmentNavigator
import com.garlero.mydoc.logging.ImageCodec
import com.garlero.mydoc.logging.InputValidator
import com.garlero.mydoc.logging.LogglyLogger
import com.garlero.mydoc.logging.TextHelper
import com.garlero.mydoc.logging.ViewHelper
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import javax.inject.Singleton

@Singleton
@Component(modules = [NetworkServiceModule::class, RepositoryModule::class, PreferencesModule::class, NetworkModule::class])
interface AppComponent : AndroidInjector<MyDocApplication>, AppComponentAccessors {

    /**
     * Fills the injected members of the given MyDocApplication from this graph.
     */
    override fun inject(myDocApplication: MyDocApplication)

    /**
     * Taken from the one scoped ApiClient, like getRetrofit, so both read from the same client
     * instance.
     */
    override fun getApiService() : ApiServiceInterface

    override fun getRetrofit() : retrofit2.Retrofit

    /**
     * Returns the LogglyLogger built by provideLogglyLogger.
     */
    override fun getLogglyLogger() : LogglyLogger

    /**
     * Returns the AnalyticsWrapper from provideAnalyticsWrapper.
     */
    override fun getAnalyticsWrapper() : AnalyticsWrapper

    override fun getLokaliseManager() : LokaliseManager

    override fun getImageCodec(): ImageCodec

    override fun getViewHelper(): ViewHelper

    /**
     * Not made by any module; this is the instance passed to Builder.setApplication.
     */
    override fun getApplication(): Application

    override fun getCountryUtils() : CountryUtils

    override fun getLocalizedStrings(): LocalizedStrings

    override fun getCountryRepository(): CountryRepository

    override fun getGson(): Gson

    override fun getLanguageUtils(): LanguageUtils

    override fun getTextHelper(): TextHelper

    /**
     * The Picasso taken from the singleton ApiClient, so it shares that client's setup.
     */
    override fun getImageLoader(): Picasso

    override fun getFragmentNavigator(): FragmentNavigator

    /**
     * provideDateUtils has no scope, so each call here returns a new DateUtils rather than a
     * shared one.
     */
    override fun getDateUtils(): DateUtils

    override fun getInputValidator(): InputValidator

    override fun getEpisodeImpl(): EpisodeImpl

    override fun getSocketMessageHandler(): SocketMessageHandler

    override fun getApiRepository(): ApiRepository

    override fun getEpisodeCountUpdater(): EpisodeCountUpdater

    override fun getMemberDetailsRepository(): MemberDetailsRepository

    override fun getGroupCacheStore(): GroupCacheStore

    override fun getUserSession(): UserSession

    override fun getNetworkMonitor(): NetworkMonitor

    /**
     * Backed by the private SharedPreferences file opened in PreferencesModule from the bound
     * Context; ApiClient depends on this same instance.
     */
    override fun getEncryptedPreferenceStore(): EncryptedPreferenceStore


    /**
     * Both instances must be bound before build(). Application and Context are separate bindings:
     * NetworkModule and most providers take Application, while provideEncryptedPreferenceStore takes
     * Context.
     */
    @Component.Builder
    interface Builder {
        fun build(): AppComponent

        @BindsInstance
        fun setApplication(application: Application): Builder

        @BindsInstance
        fun setContext(context: Context): Builder
    }
}
