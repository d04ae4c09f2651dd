/*
 * Loads the category hierarchy from the remote data source at three levels: main categories,
 * first-level subcategories of a main category id, and second-level subcategories of a subcategory
 * id. Each method returns a cold Flow that fetches when collected, maps every item to its domain
 * model and emits one Resource.
 */
package com.jalvevia.news.data.repository

import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.data.mapper.toCategory
import com.jalvevia.news.data.mapper.toDomainModel
import com.jalvevia.news.data.remote.datasource.CategoriesDataSource
import com.jalvevia.news.domain.model.Category
import com.jalvevia.news.domain.model.SubCategoryOne
import com.jalvevia.news.domain.model.SubCategoryTwo
import com.jalvevia.news.domain.repository.CategoriesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CategoriesRepositoryImpl @Inject constructor(
    private val categoriesDataSource: CategoriesDataSource,
) : CategoriesRepository {
    /**
     * The fetch runs only on collection, and again for each collector, and an empty list from the
     * source is emitted as a Success with an empty list.
     */
    override suspend fun getMainCategories(): Flow<Resource<List<Category>>> = flow {
        try {
            val categories = categoriesDataSource
                .getCategories()
                .map { it.toCategory() }
            emit(Resource.Success(categories))
        } catch (e: Exception) {
            // Failures are caught inside the flow, so collectors get an Error value instead of an
            // exception, and a null message becomes the text "null".
            emit(Resource.Error(error = e.message.toString()))
        }
    }

    /**
     * Same single-emission contract as getMainCategories, scoped to mainCatId.
     */
    override suspend fun getSubOneCategories(mainCatId: Int): Flow<Resource<List<SubCategoryOne>>> =
        flow {
            try {
                val subOneCategories = categoriesDataSource
                    .getSubOneCategories(mainCatId)
                    .map { it.toDomainModel() }
                emit(Resource.Success(subOneCategories))
            } catch (e: Exception) {
                emit(Resource.Error(error = e.message.toString()))
            }
        }

    /**
     * Same pattern as the other two levels, keyed by subCatId, which is passed to the source as it
     * is.
     */
    override suspend fun getSubTwoCategories(subCatId: Int): Flow<Resource<List<SubCategoryTwo>>> =
        flow {
            try {
                val subTwoCategories = categoriesDataSource
                    .getSubTwoCategories(subCatId)
                    .map { it.toDomainModel() }
                emit(Resource.Success(subTwoCategories))
            } catch (e: Exception) {
                emit(Resource.Error(error = e.message.toString()))
            }
        }
}
