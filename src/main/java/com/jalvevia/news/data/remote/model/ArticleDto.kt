package com.jalvevia.news.data.remote.model

/**
 * Every field has a default and a setter, so Firestore's toObject can use the no-arg constructor
 * and then fill the fields.
 */
data class ArticleDto(
    var id: String = "",
    var image: String = "",
    var title: String = "",
    var content: String = "",
    var date: String = "",
    var timestamp: Long = 0
)
