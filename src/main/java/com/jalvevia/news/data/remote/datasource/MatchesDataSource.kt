/*
 * Declares a suspend fetch of the current list of match records.
 */
package com.jalvevia.news.data.remote.datasource

import com.jalvevia.news.data.remote.model.MatchDto

interface MatchesDataSource {
    suspend fun getMatches(): List<MatchDto>
}
