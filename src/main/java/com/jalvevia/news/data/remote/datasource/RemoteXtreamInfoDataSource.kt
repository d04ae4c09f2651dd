/*
 * Declares a single suspend call that returns one login data record.
 */
package com.jalvevia.news.data.remote.datasource

import com.jalvevia.news.data.remote.model.XtreamInfoDto

interface RemoteXtreamInfoDataSource {
    suspend fun getLoginData(): XtreamInfoDto
}
