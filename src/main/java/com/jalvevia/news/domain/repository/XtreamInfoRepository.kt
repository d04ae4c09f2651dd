/*
 * Declares a suspending sync that returns LiveData carrying the resulting XtreamInfo inside a
 * Resource.
 */
package com.jalvevia.news.domain.repository

import androidx.lifecycle.LiveData
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.model.XtreamInfo

interface XtreamInfoRepository {
    suspend fun syncXtreamInfo(): LiveData<@JvmSuppressWildcards Resource<XtreamInfo>>
}
