/*
 * Fetches login data from the remote source, saves it locally, then publishes the saved copy
 * through LiveData as a Resource. Any failure in fetching, saving or reading becomes an error
 * result.
 */
package com.jalvevia.news.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.data.local.datasource.LocalXtreamInfoDataSource
import com.jalvevia.news.data.remote.datasource.RemoteXtreamInfoDataSource
import com.jalvevia.news.domain.model.XtreamInfo
import com.jalvevia.news.domain.repository.XtreamInfoRepository
import javax.inject.Inject

class XtreamInfoRepositoryImpl @Inject constructor(
    private val remoteXtreamInfoDataSource: RemoteXtreamInfoDataSource,
    private val localXtreamInfoDataSource: LocalXtreamInfoDataSource
) : XtreamInfoRepository {
    override suspend fun syncXtreamInfo(): LiveData<Resource<XtreamInfo>> {
        // The block runs only once the returned LiveData has an active observer.
        return liveData {
            try {
                val loginData = remoteXtreamInfoDataSource.getLoginData()
                localXtreamInfoDataSource.saveXtreamData(loginData)
                // Success carries the value read back from local storage, not the raw remote
                // response.
                emit(Resource.Success(localXtreamInfoDataSource.getXtreamData()))
            } catch (e: Exception) {
                // A null exception message becomes the text "null" here.
                emit(Resource.Error(e.message.toString()))
            }
        }
    }
}
