/*
 * Fetches the channels of one category by forwarding the category id to the injected API service
 * and returning its list unchanged; no mapping or error handling happens here, so failures reach
 * the caller.
 */
package com.jalvevia.news.data.remote.datasource_impl

import com.jalvevia.news.data.remote.api_service.TelegordaApiService
import com.jalvevia.news.data.remote.datasource.ChannelsDataSource
import com.jalvevia.news.data.remote.model.ChannelDto

import javax.inject.Inject

class RemoteChannelsDataSource @Inject constructor(
    private val telegordaApi: TelegordaApiService,
) : ChannelsDataSource {
    override suspend fun getChannels(categoryId: Int): List<ChannelDto> =
        telegordaApi.getChannels(categoryId)

}
