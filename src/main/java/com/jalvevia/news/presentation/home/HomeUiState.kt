/*
 * The home screen is in one of three states: loading, failed with a message, or showing loaded
 * categories.
 */
package com.jalvevia.news.presentation.home

import com.jalvevia.news.domain.model.Category

sealed interface HomeUiState {
    data object Loading : HomeUiState
    data class Error(val error: String) : HomeUiState
    data class Success(val categories: List<Category>) : HomeUiState
}
