/*
 * Implements LocalChannelsDataSource by handing every call straight to the Room ChannelDao, with
 * no caching or mapping. Room runs the suspend writes off the main thread, and the returned Flows
 * are the DAO's own, so they emit again after any change to the channels table.
 */
package com.jalvevia.news.data.local.datasource_impl

import com.jalvevia.news.data.local.dao.ChannelDao
import com.jalvevia.news.data.local.datasource.LocalChannelsDataSource
import com.jalvevia.news.data.local.entity.ChannelEntity

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class LocalChannelsDataSourceImpl @Inject constructor(
    private val channelDao: ChannelDao,
) : LocalChannelsDataSource {

    override suspend fun insert(channelEntity: ChannelEntity) =
        channelDao.insert(channelEntity)

    override suspend fun delete(id: Int) =
        channelDao.delete(id)

    override fun getChannels(categoryId: Int): Flow<List<ChannelEntity>> =
        channelDao.getChannels(categoryId)

    override fun getFavourites(): Flow<List<ChannelEntity>> =
        channelDao.getFavourites()

    override suspend fun updateFavoriteStatus(channelId: Int, isFavorite: Boolean) =
        channelDao.updateFavoriteStatus(channelId, isFavorite)

    override suspend fun deleteChannelsByCategory(categoryId: Int) =
        channelDao.deleteChannelsByCategory(categoryId)
}
