/*
 * Provides one NetworkMonitor per component, built from the Application.
 */
package com.garlero.mydoc.di.module

import android.app.Application
import com.garlero.mydoc.network.NetworkMonitor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NetworkServiceModule {
    @Singleton
    @Provides
    fun provideNetworkMonitor(appCtx: Application): NetworkMonitor {
        return NetworkMonitor(appCtx)
    }
}
