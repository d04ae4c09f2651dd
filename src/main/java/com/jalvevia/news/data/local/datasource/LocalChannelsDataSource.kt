/*
 * Contract for locally stored channels and their favourite flag; reads return Flows that keep
 * emitting, and writes are suspend functions called from a coroutine.
 */
package com.jalvevia.news.data.local.datasource

import com.jalvevia.news.data.local.entity.ChannelEntity

import kotlinx.coroutines.flow.Flow

interface LocalChannelsDataSource {

    // Channels
    suspend fun insert(channelEntity: ChannelEntity)

    suspend fun delete(id: Int)

    fun getChannels(categoryId: Int): Flow<List<ChannelEntity>>

    suspend fun deleteChannelsByCategory(categoryId: Int)

    // Favourites
    fun getFavourites(): Flow<List<ChannelEntity>>

    suspend fun updateFavoriteStatus(channelId: Int, isFavorite: Boolean)

}
