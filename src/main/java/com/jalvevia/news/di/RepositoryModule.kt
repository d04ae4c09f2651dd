/*
 * Binds each domain repository interface to its data-layer implementation and hands it the data
 * sources from DataSourceModule. Most repositories wrap a single source, while the channels, login
 * and Xtream info repositories combine two or three. Because every provider and the sources it
 * consumes are @Singleton, all screens share one instance of each repository.
 */
package com.jalvevia.news.di

import com.jalvevia.news.data.local.datasource.LocalChannelsDataSource
import com.jalvevia.news.data.local.datasource.LocalXtreamInfoDataSource
import com.jalvevia.news.data.local.datasource.SettingsDataSource
import com.jalvevia.news.data.remote.datasource.CategoriesDataSource
import com.jalvevia.news.data.remote.datasource.ChannelsDataSource
import com.jalvevia.news.data.remote.datasource.CheckPasswordDataSource
import com.jalvevia.news.data.remote.datasource.CheckVersionDataSource
import com.jalvevia.news.data.remote.datasource.LinksDataSource
import com.jalvevia.news.data.remote.datasource.MatchesDataSource
import com.jalvevia.news.data.remote.datasource.NewsDataSource
import com.jalvevia.news.data.remote.datasource.PasswordTimerDataSource
import com.jalvevia.news.data.remote.datasource.RemoteXtreamInfoDataSource
import com.jalvevia.news.data.repository.AppUpdateRepositoryImpl
import com.jalvevia.news.data.repository.CategoriesRepositoryImpl
import com.jalvevia.news.data.repository.ChannelsRepositoryImpl
import com.jalvevia.news.data.repository.LinksRepositoryImpl
import com.jalvevia.news.data.repository.LoginRepositoryImpl
import com.jalvevia.news.data.repository.MatchesRepositoryImpl
import com.jalvevia.news.data.repository.NewsRepositoryImpl
import com.jalvevia.news.data.repository.SettingsRepositoryImpl
import com.jalvevia.news.data.repository.XtreamInfoRepositoryImpl
import com.jalvevia.news.domain.repository.AppUpdateRepository
import com.jalvevia.news.domain.repository.CategoriesRepository
import com.jalvevia.news.domain.repository.ChannelsRepository
import com.jalvevia.news.domain.repository.LinksRepository
import com.jalvevia.news.domain.repository.LoginRepository
import com.jalvevia.news.domain.repository.MatchesRepository
import com.jalvevia.news.domain.repository.NewsRepository
import com.jalvevia.news.domain.repository.SettingsRepository
import com.jalvevia.news.domain.repository.XtreamInfoRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * It is installed in SingletonComponent, the same as DataSourceModule, so the singleton
 * repositories can depend on its singleton sources without a scope mismatch.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * Each provider below passes its sources straight to the implementation's constructor and adds
     * no logic of its own.
     */
    @Singleton
    @Provides
    fun provideAppUpdateRepository(
        checkVersionDataSource: CheckVersionDataSource
    ): AppUpdateRepository =
        AppUpdateRepositoryImpl(checkVersionDataSource)

    @Singleton
    @Provides
    fun provideCategoriesRepository(
        categoriesDataSource: CategoriesDataSource
    ): CategoriesRepository =
        CategoriesRepositoryImpl(categoriesDataSource)

    /**
     * Receives the remote channel source, the local Xtream info that it shares with
     * XtreamInfoRepository, and the Room-backed channel store.
     */
    @Singleton
    @Provides
    fun provideChannelsRepository(
        channelsDataSource: ChannelsDataSource,
        localXtreamInfoDataSource: LocalXtreamInfoDataSource,
        localChannelsDataSource: LocalChannelsDataSource
    ): ChannelsRepository =
        ChannelsRepositoryImpl(channelsDataSource, localXtreamInfoDataSource, localChannelsDataSource)

    @Singleton
    @Provides
    fun provideLinksRepository(
        linksDataSource: LinksDataSource
    ): LinksRepository =
        LinksRepositoryImpl(linksDataSource)

    /**
     * Hilt binds this by the LoginRepository return type, and the implementation gets both the
     * password check and the timer source.
     */
    @Singleton
    @Provides
    fun providePasswordRepository(
        checkPasswordDataSource: CheckPasswordDataSource,
        passwordTimer: PasswordTimerDataSource
    ): LoginRepository =
        LoginRepositoryImpl(checkPasswordDataSource, passwordTimer)

    /**
     * Gets the same singleton LocalXtreamInfoDataSource instance as the channels repository, so
     * data saved by a sync here goes into the store that the channels repository is given.
     */
    @Singleton
    @Provides
    fun provideXtreamInfoRepository(
        remoteXtreamInfoDataSource: RemoteXtreamInfoDataSource,
        localXtreamInfoDataSource: LocalXtreamInfoDataSource
    ): XtreamInfoRepository =
        XtreamInfoRepositoryImpl(remoteXtreamInfoDataSource, localXtreamInfoDataSource)

    /**
     * SettingsDataSource resolves to the SharedPreferences-backed implementation.
     */
    @Singleton
    @Provides
    fun provideSettingsRepository(
        settingsDataSource: SettingsDataSource
    ): SettingsRepository =
        SettingsRepositoryImpl(settingsDataSource)

    /**
     * NewsDataSource resolves to the Firestore-backed source from DataSourceModule.
     */
    @Singleton
    @Provides
    fun provideNewsRepository(
        newsDataSource: NewsDataSource
    ): NewsRepository =
        NewsRepositoryImpl(newsDataSource)

    /**
     * MatchesDataSource resolves to JsoupMatchesDataSource, the one source built without injected
     * dependencies.
     */
    @Singleton
    @Provides
    fun provideMatchesRepository(
        matchesDataSource: MatchesDataSource
    ): MatchesRepository =
        MatchesRepositoryImpl(matchesDataSource)
}
