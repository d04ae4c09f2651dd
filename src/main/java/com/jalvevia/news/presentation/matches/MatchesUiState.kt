/*
 * States of the matches screen: loading, an error message, or the loaded matches.
 */
package com.jalvevia.news.presentation.matches

import com.jalvevia.news.domain.model.Match

sealed interface MatchesUiState{
    data object Loading: MatchesUiState
    data class Error(val error:String): MatchesUiState
    data class Success(val matches:List<Match>): MatchesUiState
}
