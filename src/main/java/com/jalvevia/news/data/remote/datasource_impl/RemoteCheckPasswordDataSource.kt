/*
 * Checks a password by forwarding it unchanged to the injected API service and returning the
 * service's result; any exception from the call propagates to the caller.
 */
package com.jalvevia.news.data.remote.datasource_impl

import com.jalvevia.news.data.remote.api_service.TelegordaApiService
import com.jalvevia.news.data.remote.datasource.CheckPasswordDataSource
import com.jalvevia.news.data.remote.model.PasswordCheckDto

import javax.inject.Inject

class RemoteCheckPasswordDataSource @Inject constructor(
    private val telegordaApi: TelegordaApiService,
) : CheckPasswordDataSource {
    override suspend fun checkPassword(password: String): PasswordCheckDto =
        telegordaApi.checkPassword(password)

}
