/*
 * Declares a three-level category lookup, where each level is a Flow of Resource-wrapped lists.
 */
package com.jalvevia.news.domain.repository

import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.model.Category
import com.jalvevia.news.domain.model.SubCategoryOne
import com.jalvevia.news.domain.model.SubCategoryTwo
import kotlinx.coroutines.flow.Flow

interface CategoriesRepository {
    suspend fun getMainCategories(): Flow<Resource<List<Category>>>
    /**
     * Takes the id of a main category and returns its first-level subcategories.
     */
    suspend fun getSubOneCategories(mainCatId: Int): Flow<Resource<List<SubCategoryOne>>>
    /**
     * Takes the id of a first-level subcategory and returns its children.
     */
    suspend fun getSubTwoCategories(subCatId: Int): Flow<Resource<List<SubCategoryTwo>>>
}
