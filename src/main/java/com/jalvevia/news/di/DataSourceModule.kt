/*
 * Tells Hilt how to build each data source the app injects, binding each interface to one concrete
 * implementation in the application-wide component. The remote sources wrap the shared
 * TelegordaApiService, except news, which uses Firestore, and matches, which takes no
 * dependencies. The local sources are built from SharedPreferences or the Room ChannelDao. Every
 * provider is scoped @Singleton, so each source is created once and reused by every repository
 * that asks for it.
 */
package com.jalvevia.news.di

import android.content.SharedPreferences
import com.google.firebase.firestore.FirebaseFirestore
import com.jalvevia.news.data.local.dao.ChannelDao
import com.jalvevia.news.data.local.datasource.LocalChannelsDataSource
import com.jalvevia.news.data.local.datasource.LocalXtreamInfoDataSource
import com.jalvevia.news.data.local.datasource.SettingsDataSource
import com.jalvevia.news.data.local.datasource_impl.LocalChannelsDataSourceImpl
import com.jalvevia.news.data.local.datasource_impl.SharedPrefSettingsDataSource
import com.jalvevia.news.data.local.datasource_impl.SharedPrefXtreamInfoDataSource
import com.jalvevia.news.data.remote.api_service.TelegordaApiService
import com.jalvevia.news.data.remote.datasource.CategoriesDataSource
import com.jalvevia.news.data.remote.datasource.ChannelsDataSource
import com.jalvevia.news.data.remote.datasource.CheckPasswordDataSource
import com.jalvevia.news.data.remote.datasource.CheckVersionDataSource
import com.jalvevia.news.data.remote.datasource.LinksDataSource
import com.jalvevia.news.data.remote.datasource.MatchesDataSource
import com.jalvevia.news.data.remote.datasource.NewsDataSource
import com.jalvevia.news.data.remote.datasource.PasswordTimerDataSource
import com.jalvevia.news.data.remote.datasource.RemoteXtreamInfoDataSource
import com.jalvevia.news.data.remote.datasource_impl.ApiRemoteXtreamInfoDataSource
import com.jalvevia.news.data.remote.datasource_impl.FirestoreNewsDataSource
import com.jalvevia.news.data.remote.datasource_impl.JsoupMatchesDataSource
import com.jalvevia.news.data.remote.datasource_impl.RemoteCategoriesDataSource
import com.jalvevia.news.data.remote.datasource_impl.RemoteChannelsDataSource
import com.jalvevia.news.data.remote.datasource_impl.RemoteCheckPasswordDataSource
import com.jalvevia.news.data.remote.datasource_impl.RemoteCheckVersionDataSource
import com.jalvevia.news.data.remote.datasource_impl.RemoteLinksDataSource
import com.jalvevia.news.data.remote.datasource_impl.RemotePasswordTimerDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Installing in SingletonComponent lets these bindings live as long as the application and be
 * injected anywhere.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataSourceModule {

    /**
     * Hilt matches injection sites on the declared return type, not the implementation class, so
     * callers ask for CategoriesDataSource.
     */
    @Singleton
    @Provides
    fun provideCategoriesDataSource(
        telegordaApi: TelegordaApiService
    ): CategoriesDataSource = RemoteCategoriesDataSource(telegordaApi)

    @Singleton
    @Provides
    fun provideChannelsDataSource(
        telegordaApi: TelegordaApiService
    ): ChannelsDataSource = RemoteChannelsDataSource(telegordaApi)

    @Singleton
    @Provides
    fun provideCheckPasswordDataSource(
        telegordaApi: TelegordaApiService
    ): CheckPasswordDataSource = RemoteCheckPasswordDataSource(telegordaApi)

    @Singleton
    @Provides
    fun provideCheckVersionDataSource(
        telegordaApi: TelegordaApiService
    ): CheckVersionDataSource = RemoteCheckVersionDataSource(telegordaApi)

    @Singleton
    @Provides
    fun provideLinksDataSource(
        telegordaApi: TelegordaApiService
    ): LinksDataSource = RemoteLinksDataSource(telegordaApi)

    @Singleton
    @Provides
    fun providePasswordTimerDataSource(
        telegordaApi: TelegordaApiService
    ): PasswordTimerDataSource = RemotePasswordTimerDataSource(telegordaApi)

    /**
     * Bound under RemoteXtreamInfoDataSource, which XtreamInfoRepositoryImpl pairs with the local
     * Xtream source provided below.
     */
    @Singleton
    @Provides
    fun provideXtreamInfoDataSource(
        telegordaApi: TelegordaApiService
    ): RemoteXtreamInfoDataSource = ApiRemoteXtreamInfoDataSource(telegordaApi)

    /**
     * Settings and the local Xtream info source both receive the SharedPreferences binding from
     * the graph.
     */
    @Singleton
    @Provides
    fun provideSettingsDataSource(
        sharedPreferences: SharedPreferences
    ): SettingsDataSource = SharedPrefSettingsDataSource(sharedPreferences)

    /**
     * News is the only source here backed by Firestore instead of the Telegorda API.
     */
    @Singleton
    @Provides
    fun provideNewsDataSource(
        firestore: FirebaseFirestore
    ): NewsDataSource = FirestoreNewsDataSource(firestore)

    @Singleton
    @Provides
    fun provideLocalXtreamInfoDataSource(
        sharedPreferences: SharedPreferences
    ): LocalXtreamInfoDataSource = SharedPrefXtreamInfoDataSource(sharedPreferences)

    /**
     * Has no dependencies, so Hilt calls it with no arguments, and the single instance is created
     * on first request.
     */
    @Singleton
    @Provides
    fun provideMatchesDataSource(): MatchesDataSource = JsoupMatchesDataSource()

    /**
     * Hilt binds this by its LocalChannelsDataSource return type, whatever the function is called.
     */
    @Provides
    @Singleton
    fun provideFavouriteChannelsDataSource(channelDao: ChannelDao): LocalChannelsDataSource {
        // The ChannelDao comes from DatabaseModule, so this source works on the singleton Room
        // database.
        return LocalChannelsDataSourceImpl(channelDao)
    }
}
