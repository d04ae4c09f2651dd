package com.jalvevia.news.data.mapper

import com.jalvevia.news.data.remote.model.ArticleDto
import com.jalvevia.news.domain.model.Article

/**
 * Passes fields through unchanged, under the same names.
 */
fun ArticleDto.toArticle(): Article {
    return Article(
        id = this.id,
        image = this.image,
        title = this.title,
        content = this.content,
        date = this.date,
        timestamp = this.timestamp,
    )
}
