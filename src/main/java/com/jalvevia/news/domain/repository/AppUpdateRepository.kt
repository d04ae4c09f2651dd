/*
 * Declares an update check that suspends, then returns LiveData emitting a Resource-wrapped
 * VersionCheckResult.
 */
package com.jalvevia.news.domain.repository

import androidx.lifecycle.LiveData
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.model.VersionCheckResult

interface AppUpdateRepository {
    suspend fun checkForUpdates(): LiveData<@JvmSuppressWildcards Resource<VersionCheckResult>>
}
