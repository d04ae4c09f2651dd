/*
 * Fetches the link list from the remote source, maps each entry to the domain model and emits it
 * as a single Success.
 */
package com.jalvevia.news.data.repository

import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.data.mapper.toLink
import com.jalvevia.news.data.remote.datasource.LinksDataSource
import com.jalvevia.news.domain.model.Link
import com.jalvevia.news.domain.repository.LinksRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LinksRepositoryImpl @Inject constructor(
    private val linksDataSource: LinksDataSource
): LinksRepository {

    override suspend fun getLinks(): Flow<Resource<List<Link>>> = flow {
        try {
            val remoteLinks = linksDataSource.getLinks().map {
                it.toLink()
            }

            emit(Resource.Success(remoteLinks))
        } catch (e: Exception) {
            // Any exception from the fetch or the mapping becomes an Error carrying the message
            // text, which is "null" when the exception has no message.
            emit(Resource.Error(e.message.toString()))
        }
    }
}
