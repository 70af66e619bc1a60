/*
 * Builds the networking singletons. ApiClient is created once from the Application, the encrypted
 * preference store and an on-disk HTTP cache, and the API service, Retrofit and Picasso bindings
 * are read from that single client.
 */
package com.garlero.mydoc.di.module

import android.app.Application
import com.garlero.mydoc.database.EncryptedPreferenceStore
import com.garlero.mydoc.network.ApiClient
import com.garlero.mydoc.network.ApiRepository
import com.garlero.mydoc.network.ApiServiceInterface
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class NetworkModule {

    /**
     * Needs EncryptedPreferenceStore from PreferencesModule and Cache from provideCache, so both
     * are built before the client.
     */
    @Singleton
    @Provides
    fun provideApiClient(application: Application, myDocSharedPreference : EncryptedPreferenceStore, cache : Cache) : ApiClient
            = ApiClient(application.applicationContext, myDocSharedPreference, cache)

    /**
     * Because ApiClient is scoped, this, provideRetrofit and providePicasso all read from the same
     * client object.
     */
    @Singleton
    @Provides
    fun provideApiService(myDocRetrofit: ApiClient): ApiServiceInterface = myDocRetrofit.apiService

    @Singleton
    @Provides
    fun provideRetrofit(myDocRetrofit: ApiClient): Retrofit = myDocRetrofit.retrofit

    @Singleton
    @Provides
    fun providePicasso(myDocRetrofit: ApiClient): Picasso = myDocRetrofit.picasso

    @Singleton
    @Provides
    fun provideApiRepository(): ApiRepository = ApiRepository()

    /**
     * 1024.toLong() makes the product a Long: 10 * 1024 * 1024 = 10,485,760 bytes, stored under
     * the app's cache directory.
     */
    @Singleton
    @Provides
    fun provideCache(application: Application): Cache = Cache(application.cacheDir, 10 * 1024 * 1024.toLong()) // 10 MB

}
