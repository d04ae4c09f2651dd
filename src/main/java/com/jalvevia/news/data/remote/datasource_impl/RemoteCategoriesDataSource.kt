/*
 * Fulfils the three category lookups by delegating each straight to the injected API service. The
 * top-level call takes no argument, while the two sub-level calls pass their id through unchanged,
 * and every result list is returned as is, with no caching or mapping.
 */
package com.jalvevia.news.data.remote.datasource_impl

import com.jalvevia.news.data.remote.api_service.TelegordaApiService
import com.jalvevia.news.data.remote.datasource.CategoriesDataSource
import com.jalvevia.news.data.remote.model.CategoryDto
import com.jalvevia.news.data.remote.model.SubCategoryOneDto
import com.jalvevia.news.data.remote.model.SubCategoryTwoDto

import javax.inject.Inject

class RemoteCategoriesDataSource @Inject constructor(
    private val telegordaApi: TelegordaApiService,
) : CategoriesDataSource {
    override suspend fun getCategories(): List<CategoryDto> = telegordaApi.getMainCategories()

    override suspend fun getSubOneCategories(mainCatId: Int): List<SubCategoryOneDto> {
        return telegordaApi.getSubCategoriesOne(mainCatId)
    }

    override suspend fun getSubTwoCategories(subCatId: Int): List<SubCategoryTwoDto> {
        return telegordaApi.getSubCategoriesTwo(subCatId)
    }
}
