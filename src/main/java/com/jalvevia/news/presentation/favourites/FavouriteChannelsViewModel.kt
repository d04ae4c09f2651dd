/*
 * Keeps the favourites screen state as a StateFlow that starts at Loading and turns to Success
 * once the repository's favourite channels flow emits. Loading starts in init, and onEvent routes
 * each event to a reload or to a favourite-flag write.
 */
package com.jalvevia.news.presentation.favourites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvevia.news.domain.repository.ChannelsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FavouriteChannelsViewModel @Inject constructor(
    private val channelsRepository: ChannelsRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow<FavouritesUiState>(FavouritesUiState.Loading)
    val uiState: StateFlow<FavouritesUiState> get() = _uiState.asStateFlow()

    init {
        getFavourites()
    }

    fun onEvent(event: FavouritesEvent) {
        viewModelScope.launch {
            when (event) {
                is FavouritesEvent.GetFavourites -> getFavourites()
                is FavouritesEvent.UpdateFavouriteStatus -> updateFavouriteStatus(
                    event.channelId,
                    event.isFavourite
                )
            }
        }
    }


    private fun getFavourites() {
        viewModelScope.launch {
            // The Xtream info is read once, before collecting, so every Success from this
            // collection pairs a new channel list with that same info.
            val xtreamInfo = channelsRepository.getXtreamInfo()
            // collect suspends for as long as the flow emits, and each emission replaces the whole
            // state.
            channelsRepository.getFavouriteChannels(
            ).collect { channels ->
                _uiState.value = FavouritesUiState.Success(channels, xtreamInfo)
            }
        }
    }

    private fun updateFavouriteStatus(channelId: Int, isFavourite: Boolean) {
        viewModelScope.launch {
            // This only writes the flag; the shown list changes only if the favourites flow emits
            // again.
            channelsRepository.updateFavoriteStatus(channelId, isFavourite)
        }
    }
}
