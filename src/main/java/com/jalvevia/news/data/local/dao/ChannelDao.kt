/*
 * Room access to the channels table: inserts, deletes by id or by category, and observable queries
 * for one category's channels and for favourites. Both Flow queries emit again whenever the table
 * changes.
 */
package com.jalvevia.news.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.jalvevia.news.data.local.entity.ChannelEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface ChannelDao {

    // Channels
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(channelEntity: ChannelEntity)

    @Query("Delete FROM channels WHERE channel_id = :id")
    suspend fun delete(id: Int)

    @Query("DELETE FROM channels WHERE category_id = :categoryId")
    suspend fun deleteChannelsByCategory(categoryId: Int)

    @Query("SELECT * FROM channels WHERE category_id = :categoryId")
    fun getChannels(categoryId: Int): Flow<List<ChannelEntity>>

    // Favourites Actions
    @Query("SELECT * FROM channels WHERE favourite_status = '1'")
    fun getFavourites(): Flow<List<ChannelEntity>>

    /**
     * Room stores the Boolean as 1 or 0, which is the value getFavourites matches against.
     */
    @Query("UPDATE channels SET favourite_status = :isFavorite WHERE channel_id = :channelId")
    suspend fun updateFavoriteStatus(channelId: Int, isFavorite: Boolean)
}
