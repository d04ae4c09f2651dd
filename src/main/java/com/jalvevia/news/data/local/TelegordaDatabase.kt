/*
 * Room database holding only the channels table, reached through channelDao, at schema version 1
 * with no exported schema.
 */
package com.jalvevia.news.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

import com.jalvevia.news.data.local.dao.ChannelDao
import com.jalvevia.news.data.local.entity.ChannelEntity

@Database(entities = [ChannelEntity::class], version = 1, exportSchema = false)
abstract class TelegordaDatabase: RoomDatabase() {
    abstract fun channelDao(): ChannelDao
}
