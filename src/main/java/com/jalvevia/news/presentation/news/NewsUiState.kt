/*
 * State that NewsViewModel publishes: Loading while fetching, then Success with the articles or
 * Error with its message.
 */
package com.jalvevia.news.presentation.news

import com.jalvevia.news.domain.model.Article

sealed interface NewsUiState {
    data object Loading : NewsUiState
    data class Success(val news: List<Article>) : NewsUiState
    data class Error(val error: String) : NewsUiState
}
