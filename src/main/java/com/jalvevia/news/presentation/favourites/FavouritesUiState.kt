/*
 * Screen state: Loading first, then Success carrying each emitted channel list with its Xtream
 * info.
 */
package com.jalvevia.news.presentation.favourites

import com.jalvevia.news.domain.model.Channel
import com.jalvevia.news.domain.model.XtreamInfo

sealed interface FavouritesUiState {
    data class Success(val channels: List<Channel>, val xtreamInfo: XtreamInfo) : FavouritesUiState

    data object Loading : FavouritesUiState
}
