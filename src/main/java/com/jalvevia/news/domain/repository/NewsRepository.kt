/*
 * Declares a suspending call that returns a Flow of Resource-wrapped Article lists.
 */
package com.jalvevia.news.domain.repository

import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.model.Article
import kotlinx.coroutines.flow.Flow

interface NewsRepository {
    suspend fun getNews(): Flow<Resource<List<Article>>>
}
