/*
 * Supplies version data from the injected API service, keeping only the first element of the list
 * it returns.
 */
package com.jalvevia.news.data.remote.datasource_impl

import com.jalvevia.news.data.remote.api_service.TelegordaApiService
import com.jalvevia.news.data.remote.datasource.CheckVersionDataSource
import com.jalvevia.news.data.remote.model.VersionDto

import javax.inject.Inject

class RemoteCheckVersionDataSource @Inject constructor(
    private val telegordaApi: TelegordaApiService,
) : CheckVersionDataSource {
    /**
     * An empty list makes the [0] index throw IndexOutOfBoundsException.
     */
    override suspend fun checkVersion(): VersionDto = telegordaApi.checkVersion()[0]

}
