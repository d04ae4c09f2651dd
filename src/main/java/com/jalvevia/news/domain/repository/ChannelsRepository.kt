/*
 * Declares channel access, using three shapes of result with different wrappers and timing.
 */
package com.jalvevia.news.domain.repository

import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.model.Channel
import com.jalvevia.news.domain.model.XtreamInfo
import kotlinx.coroutines.flow.Flow

interface ChannelsRepository {
    /**
     * Returns the channels of one category, wrapped in Resource for loading and error states.
     */
    suspend fun getChannels(categoryId: Int): Flow<Resource<List<Channel>>>

    /**
     * Returns favourites as plain lists, with no Resource wrapper.
     */
    suspend fun getFavouriteChannels(): Flow<List<Channel>>

    /**
     * Returns the credentials synchronously, without suspending.
     */
    fun getXtreamInfo(): XtreamInfo

    suspend fun updateFavoriteStatus(
        channelId: Int,
        isFavorite: Boolean,
    )
}
