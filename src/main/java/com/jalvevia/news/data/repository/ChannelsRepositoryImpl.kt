/*
 * Serves channel lists per category by reading the locally stored channels once, fetching the
 * remote list and merging the two so that favourite flags set locally survive a refresh. The
 * merged list then replaces that category's stored rows before it is emitted. Favourites and their
 * toggling go only through the local store, and Xtream info comes from its own local source. Any
 * exception in the fetch-merge-store path is caught and emitted as an error Resource instead of
 * being thrown.
 */
package com.jalvevia.news.data.repository

import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.data.local.datasource.LocalChannelsDataSource
import com.jalvevia.news.data.local.datasource.LocalXtreamInfoDataSource
import com.jalvevia.news.data.local.entity.ChannelEntity
import com.jalvevia.news.data.mapper.toChannel
import com.jalvevia.news.data.mapper.toChannelEntity
import com.jalvevia.news.data.remote.datasource.ChannelsDataSource
import com.jalvevia.news.data.remote.model.ChannelDto
import com.jalvevia.news.domain.model.Channel
import com.jalvevia.news.domain.model.XtreamInfo
import com.jalvevia.news.domain.repository.ChannelsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ChannelsRepositoryImpl @Inject constructor(
    private val channelsDataSource: ChannelsDataSource,
    private val localXtreamInfoDataSource: LocalXtreamInfoDataSource,
    private val localChannelsDataSource: LocalChannelsDataSource
) : ChannelsRepository {

    override suspend fun getChannels(categoryId: Int): Flow<Resource<List<Channel>>> = flow {
        try {
            // A single snapshot via first() is taken before the category is deleted below, so the
            // favourite flags are still available to the merge.
            val localChannels = localChannelsDataSource.getChannels(categoryId).first()
            val remoteChannels = channelsDataSource.getChannels(categoryId)

            // Merge local favorites with remote data
            val remoteWithFavorites = mergeChannelsWithLocalFavorites(localChannels, remoteChannels)

            // Save merged data to local
            localChannelsDataSource.deleteChannelsByCategory(categoryId)
            // Local-only channels are part of the merged list, so they are written back after the
            // delete; if an insert throws, the rows already inserted stay and an error is emitted.
            remoteWithFavorites.forEach { channel ->
                localChannelsDataSource.insert(
                    channel.toChannelEntity()
                )
            }

            emit(Resource.Success(remoteWithFavorites))
        } catch (e: Exception) {
            // A null exception message becomes the string "null" through toString().
            emit(Resource.Error(e.message.toString()))
        }
    }

    // Local channels come first (refreshed from remote when present), followed by remote channels not stored locally
    private fun mergeChannelsWithLocalFavorites(
        localChannels: List<ChannelEntity>,
        remoteChannels: List<ChannelDto>
    ): List<Channel> {
        // Remote entries with a null id are keyed as 0, and for duplicate ids the last entry wins.
        val remoteChannelsMap = remoteChannels.associateBy { it.id ?: 0 }

        // Example: local [1 fav, 2] and remote [2, 3] give [1 from local, 2 with remote fields and
        // local flag, 3 not favourite].
        return localChannels.map { localChannel ->
            val remoteChannel = remoteChannelsMap[localChannel.id]
            if (remoteChannel != null) {
                Channel(
                    id = remoteChannel.id ?: 0,
                    categoryId = remoteChannel.catId ?: 0,
                    name = remoteChannel.name ?: "",
                    image = remoteChannel.image ?: "",
                    link = remoteChannel.link ?: "",
                    isFavourite = localChannel.isFavourite
                )
            } else {
                localChannel.toChannel()
            }
        } + remoteChannels.filter { remoteChannel ->
            localChannels.none { it.id == remoteChannel.id }
        }.map { remoteChannel ->
            Channel(
                id = remoteChannel.id ?: 0,
                categoryId = remoteChannel.catId ?: 0,
                name = remoteChannel.name ?: "",
                image = remoteChannel.image ?: "",
                link = remoteChannel.link ?: "",
                isFavourite = false
            )
        }
    }

    override suspend fun getFavouriteChannels(): Flow<List<Channel>> {
        // Stays a live flow, so each new emission of stored favourites is mapped again.
        return localChannelsDataSource.getFavourites().map { list ->
            list.map { it.toChannel() }
        }
    }

    override suspend fun updateFavoriteStatus(channelId: Int, isFavorite: Boolean) {
        localChannelsDataSource.updateFavoriteStatus(channelId, isFavorite)
    }

    override fun getXtreamInfo(): XtreamInfo {
        return localXtreamInfoDataSource.getXtreamData()
    }
}
