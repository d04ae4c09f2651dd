/*
 * Pairs a nullable version string with a nullable message string.
 */
package com.jalvevia.news.data.remote.model

data class VersionDto(
    val version: String?,
    val message: String?
)
