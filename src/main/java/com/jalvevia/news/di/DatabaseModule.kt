/*
 * Builds the app's single Room database, stored under the name telegorda_db, and exposes its
 * ChannelDao for injection.
 */
package com.jalvevia.news.di

import android.content.Context
import androidx.room.Room
import com.jalvevia.news.data.local.TelegordaDatabase
import com.jalvevia.news.data.local.dao.ChannelDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideTelegordaDatabase(@ApplicationContext context: Context)
    : TelegordaDatabase {
        // When the schema version changes without a migration, Room drops and recreates the
        // tables, so stored channels are lost instead of the app crashing.
        return Room.databaseBuilder(
            context, TelegordaDatabase::class.java, "telegorda_db"
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    @Singleton
    fun provideChannelDao(database: TelegordaDatabase): ChannelDao {
        return database.channelDao()
    }

}
