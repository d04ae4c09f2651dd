/*
 * Declares a single suspend call that returns one version record.
 */
package com.jalvevia.news.data.remote.datasource

import com.jalvevia.news.data.remote.model.VersionDto

interface CheckVersionDataSource {
    suspend fun checkVersion(): VersionDto
}
