/*
 * Declares a suspend fetch of the full list of link records.
 */
package com.jalvevia.news.data.remote.datasource

import com.jalvevia.news.data.remote.model.LinkDto

interface LinksDataSource {
    suspend fun getLinks(): List<LinkDto>
}
