/*
 * Declares a suspending call that returns a Flow of Resource-wrapped Match lists.
 */
package com.jalvevia.news.domain.repository

import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.model.Match
import kotlinx.coroutines.flow.Flow

interface MatchesRepository {
    suspend fun getMatches(): Flow<Resource<List<Match>>>
}
