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
interface AppComponent : AndroidInjector<MyDocApplication> {

    override fun inject(myDocApplication: MyDocApplication)

    fun getApiService() : ApiServiceInterface

    fun getRetrofit() : retrofit2.Retrofit

    /**
     * Returns the LogglyLogger built by provideLocalStore, whatever the getter name says.
     */
    fun getPreferenceStore() : LogglyLogger

    /**
     * Returns the AnalyticsWrapper from provideLocaleStore.
     */
    fun getLocaleManager() : AnalyticsWrapper

    fun getStringLocalizer() : LokaliseManager

    fun getAnalyticsTracker(): ImageCodec

    fun getLogHelper(): ViewHelper

    fun getApplication(): Application

    fun getCountryRepository() : CountryUtils

    fun getLocalizer(): LocalizedStrings

    fun getDeviceInfo(): CountryRepository

    fun getGson(): Gson

    fun getCommonHelper(): LanguageUtils

    fun getNetworkStatus(): TextHelper

    /**
     * The Picasso taken from the singleton ApiClient, so it shares that client's setup.
     */
    fun getImageLoader(): Picasso

    fun getUtilities(): FragmentNavigator

    fun getDateUtils(): DateUtils

    fun getDiagnostics(): InputValidator

    fun getDaoFactory(): EpisodeImpl

    fun getCacheRepository(): SocketMessageHandler

    fun getNetworkConfig(): ApiRepository

    fun getStorageGateway(): EpisodeCountUpdater

    fun getSessionStore(): MemberDetailsRepository

    fun getUserStore(): GroupCacheStore

    fun getDownloadManager(): UserSession

    fun getHttpClientFactory(): NetworkMonitor

    /**
     * Backed by the private shared preferences file named by PreferencesModule.prefsName.
     */
    fun getPreferenceDatabase(): EncryptedPreferenceStore


    /**
     * Both instances must be bound before build(). Application and Context are separate bindings:
     * NetworkModule and most providers take Application, while providePreferenceDatabase takes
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
