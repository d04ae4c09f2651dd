/*
 * States of the first sub-category screen: categories loaded, an error message, or loading; the
 * sealed type needs no else branch.
 */
package com.jalvevia.news.presentation.sub_category_one

import com.jalvevia.news.domain.model.SubCategoryOne

sealed interface SubOneUiState {
    data class Success(val categories: List<SubCategoryOne>) : SubOneUiState
    data class Error(val error: String) : SubOneUiState
    data object Loading : SubOneUiState
}
