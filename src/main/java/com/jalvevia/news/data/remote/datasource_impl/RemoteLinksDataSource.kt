/*
 * Fetches the link list by forwarding the call to the injected API service and returning its
 * result unchanged, letting any exception propagate.
 */
package com.jalvevia.news.data.remote.datasource_impl

import com.jalvevia.news.data.remote.api_service.TelegordaApiService
import com.jalvevia.news.data.remote.datasource.LinksDataSource
import com.jalvevia.news.data.remote.model.LinkDto

import javax.inject.Inject

class RemoteLinksDataSource @Inject constructor(
    private val telegordaApi: TelegordaApiService,
) : LinksDataSource {
    override suspend fun getLinks(): List<LinkDto> {
        return telegordaApi.getLinks()
    }

}
