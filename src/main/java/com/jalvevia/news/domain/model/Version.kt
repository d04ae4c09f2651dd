/*
 * Pairs an integer version number with an accompanying text message.
 */
package com.jalvevia.news.domain.model

data class Version(
    val version: Int,
    val message: String
)
