/*
 * Stores the Xtream credentials from a remote DTO and reads them back as a domain model.
 */
package com.jalvevia.news.data.local.datasource

import com.jalvevia.news.data.remote.model.XtreamInfoDto
import com.jalvevia.news.domain.model.XtreamInfo

interface LocalXtreamInfoDataSource {
    fun saveXtreamData(xtreamInfoDto: XtreamInfoDto)

    fun getXtreamData(): XtreamInfo
}
