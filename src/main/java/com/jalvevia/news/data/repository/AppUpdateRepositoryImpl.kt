/*
 * Checks for a newer app build by fetching the remote version, mapping it, and comparing its
 * number with the installed version code. Each run of the returned LiveData emits one Resource:
 * success with a new-version or up-to-date outcome, or an error.
 */
package com.jalvevia.news.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.jalvevia.news.BuildConfig
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.data.mapper.toVersion
import com.jalvevia.news.data.remote.datasource.CheckVersionDataSource
import com.jalvevia.news.domain.model.VersionCheckResult
import com.jalvevia.news.domain.repository.AppUpdateRepository
import javax.inject.Inject

class AppUpdateRepositoryImpl @Inject constructor(
    private val checkVersionDataSource: CheckVersionDataSource,
) : AppUpdateRepository {
    override suspend fun checkForUpdates(): LiveData<Resource<VersionCheckResult>> = liveData {
        try {
            val version = checkVersionDataSource.checkVersion().toVersion()
            val currentVersion = getCurrentVersion()
            // The comparison is strict, so a remote version equal to the installed code (42
            // against 42) counts as up to date.
            val isNewVersionAvailable = version.version > currentVersion
            if (isNewVersionAvailable) {
                emit(Resource.Success(VersionCheckResult.NewVersionAvailable(version)))
            } else {
                emit(Resource.Success(VersionCheckResult.LatestVersionInstalled))
            }
        } catch (e: Exception) {
            // Failures in the fetch or the mapping become an Error, and a null message turns into
            // the text "null".
            emit(Resource.Error(e.message.toString()))
        }
    }

    // Version code of the installed app
    private fun getCurrentVersion(): Int = BuildConfig.VERSION_CODE
}
