/*
 * The three states a sub-category screen can be in: loading, a list of SubCategoryTwo, or an error
 * message.
 */
package com.jalvevia.news.presentation.sub_category_two

import com.jalvevia.news.domain.model.SubCategoryTwo

sealed interface SubTwoUiState {
    data object Loading : SubTwoUiState
    data class Success(val categories: List<SubCategoryTwo>) : SubTwoUiState
    data class Error(val error: String) : SubTwoUiState
}
