/*
 * Models the about screen's three states: loading, a loaded link list, or an error message.
 */
package com.jalvevia.news.presentation.about

import com.jalvevia.news.domain.model.Link

sealed interface AboutUiState {
    data class Success(val links: List<Link>): AboutUiState
    data class Error(val error: String): AboutUiState
    data object Loading: AboutUiState
}
