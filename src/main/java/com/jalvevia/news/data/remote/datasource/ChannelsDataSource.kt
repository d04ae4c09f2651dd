/*
 * Declares a suspend fetch of the channels listed under one category id.
 */
package com.jalvevia.news.data.remote.datasource

import com.jalvevia.news.data.remote.model.ChannelDto

interface ChannelsDataSource {
    suspend fun getChannels(categoryId: Int): List<ChannelDto>
}
