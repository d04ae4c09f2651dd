/*
 * Declares suspend lookups for a three-level category tree: top categories, then first-level
 * subcategories by parent id, then second-level ones by subcategory id.
 */
package com.jalvevia.news.data.remote.datasource

import com.jalvevia.news.data.remote.model.CategoryDto
import com.jalvevia.news.data.remote.model.SubCategoryOneDto
import com.jalvevia.news.data.remote.model.SubCategoryTwoDto

interface CategoriesDataSource {
    suspend fun getCategories(): List<CategoryDto>

    suspend fun getSubOneCategories(mainCatId: Int): List<SubCategoryOneDto>

    suspend fun getSubTwoCategories(subCatId: Int): List<SubCategoryTwoDto>
}
