/*
 * Fetches matches from the remote source and maps each result to the domain model. It emits them
 * in one Success, or in one Error carrying the exception message if fetching or mapping throws.
 */
package com.jalvevia.news.data.repository

import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.data.mapper.toMatch
import com.jalvevia.news.data.remote.datasource.MatchesDataSource
import com.jalvevia.news.domain.model.Match
import com.jalvevia.news.domain.repository.MatchesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MatchesRepositoryImpl @Inject constructor(
    private val matchesDataSource: MatchesDataSource
) : MatchesRepository {
    override suspend fun getMatches(): Flow<Resource<List<Match>>> {
        return flow {
            try {
                val matches = matchesDataSource
                    .getMatches()
                    .map { resultDto -> resultDto.toMatch() }
                    .sortedByDescending { match -> match.isLive }
                emit(Resource.Success(matches))
            } catch (e: Exception){
                emit(Resource.Error(e.message.toString()))
            }
        }
    }
}
