/*
 * Supplies the password timer from the injected API service, keeping only the first element of the
 * list it returns.
 */
package com.jalvevia.news.data.remote.datasource_impl

import com.jalvevia.news.data.remote.api_service.TelegordaApiService
import com.jalvevia.news.data.remote.datasource.PasswordTimerDataSource
import com.jalvevia.news.data.remote.model.PasswordTimerDto

import javax.inject.Inject

class RemotePasswordTimerDataSource @Inject constructor(
    private val telegordaApi: TelegordaApiService
) : PasswordTimerDataSource {
    /**
     * An empty list makes the [0] index throw IndexOutOfBoundsException.
     */
    override suspend fun getPasswordTimer(): PasswordTimerDto = telegordaApi.getPasswordTimer()[0]
}
