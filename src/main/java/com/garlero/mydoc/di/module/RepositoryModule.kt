/*
 * Provides the episode and socket-side stores and handlers, each built with no arguments and kept
 * as one instance per component.
 */
package com.garlero.mydoc.di.module

import com.garlero.mydoc.socket.EpisodeCountUpdater
import com.garlero.mydoc.socket.GroupCacheStore
import com.garlero.mydoc.socket.MemberDetailsRepository
import com.garlero.mydoc.socket.SocketMessageHandler
import com.garlero.mydoc.database.episode.EpisodeImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RepositoryModule {
    @Singleton
    @Provides
    fun provideEpisodeImpl(): EpisodeImpl = EpisodeImpl()

    @Singleton
    @Provides
    fun provideSocketMessageHandler(): SocketMessageHandler = SocketMessageHandler()

    @Singleton
    @Provides
    fun provideEpisodeCountUpdater(): EpisodeCountUpdater = EpisodeCountUpdater()

    @Singleton
    @Provides
    fun provideMemberDetailsRepository(): MemberDetailsRepository = MemberDetailsRepository()

    @Singleton
    @Provides
    fun provideGroupCacheStore(): GroupCacheStore = GroupCacheStore()


}
