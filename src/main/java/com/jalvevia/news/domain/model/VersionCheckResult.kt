/*
 * Represents a version check's two outcomes: a newer remote Version, or nothing newer.
 */
package com.jalvevia.news.domain.model

sealed class VersionCheckResult {
    data class NewVersionAvailable(val remoteVersion: Version) : VersionCheckResult()
    data object LatestVersionInstalled : VersionCheckResult()
}
