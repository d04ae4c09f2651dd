/*
 * Declares a suspend fetch of every article as a list.
 */
package com.jalvevia.news.data.remote.datasource

import com.jalvevia.news.data.remote.model.ArticleDto

interface NewsDataSource {
    suspend fun getArticles(): List<ArticleDto>
}
