/*
 * Fetches articles from the remote source and emits them mapped to the domain model, in source
 * order, as one Success, or as one Error if fetching or mapping throws.
 */
package com.jalvevia.news.data.repository

import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.data.mapper.toArticle
import com.jalvevia.news.data.remote.datasource.NewsDataSource
import com.jalvevia.news.domain.model.Article
import com.jalvevia.news.domain.repository.NewsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NewsRepositoryImpl @Inject constructor(
    private val newsDataSource: NewsDataSource
) : NewsRepository {

    override suspend fun getNews(): Flow<Resource<List<Article>>> {
        return flow {
            try {
                val articles = newsDataSource
                    .getArticles()
                    .map { it.toArticle() }
                emit(Resource.Success(articles))
            } catch (e: Exception) {
                // A null exception message becomes the text "null" through toString, so Error
                // always receives a string.
                emit(Resource.Error(e.message.toString()))
            }
        }
    }
}
