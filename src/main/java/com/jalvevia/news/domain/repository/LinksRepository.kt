/*
 * Declares a suspending call that returns a Flow of Resource-wrapped Link lists.
 */
package com.jalvevia.news.domain.repository

import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.model.Link
import kotlinx.coroutines.flow.Flow

interface LinksRepository {
    suspend fun getLinks(): Flow<Resource<List<Link>>>
}
