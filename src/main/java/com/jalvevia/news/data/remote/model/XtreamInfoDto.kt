/*
 * Stored login pair; the username may pack comma-separated user, domain and agent parts.
 */
package com.jalvevia.news.data.remote.model

data class XtreamInfoDto(
    val username: String,
    val password: String
)
