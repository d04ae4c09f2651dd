/*
 * Supplies login data from the injected API service, keeping only the first element of the list it
 * returns.
 */
package com.jalvevia.news.data.remote.datasource_impl

import com.jalvevia.news.data.remote.api_service.TelegordaApiService
import com.jalvevia.news.data.remote.datasource.RemoteXtreamInfoDataSource
import com.jalvevia.news.data.remote.model.XtreamInfoDto

import javax.inject.Inject

class ApiRemoteXtreamInfoDataSource @Inject constructor(
    private val telegordaApi: TelegordaApiService,
) : RemoteXtreamInfoDataSource {
    /**
     * An empty list makes the [0] index throw IndexOutOfBoundsException.
     */
    override suspend fun getLoginData(): XtreamInfoDto = telegordaApi.getXtreamInfo()[0]

}
