/*
 * Turns channel-screen events into repository calls and publishes the screen's state as a
 * StateFlow that starts in Loading. A load reads the xtream info first and then collects the
 * channel flow for one category. Each Error or Success resource replaces the state wholesale.
 * Refresh follows exactly the same path as a load. Favourite changes go only to the repository and
 * never set state here.
 */
package com.jalvevia.news.presentation.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.repository.ChannelsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ChannelsViewModel @Inject constructor(
    private val channelsRepository: ChannelsRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<ChannelsUiState>(ChannelsUiState.Loading)
    val uiState: StateFlow<ChannelsUiState>
        get() = _uiState.asStateFlow()
    /**
     * Holds the collection for the category shown last, so the next load can cancel it.
     */
    private var loadJob: Job? = null

    fun onEvent(event: ChannelsEvent) {
        // Each event gets its own coroutine. For loads this outer coroutine ends almost at once,
        // because loadChannels starts its own tracked job.
        viewModelScope.launch {
            when (event) {
                is ChannelsEvent.LoadChannels -> {
                    loadChannels(event.categoryId)
                }

                is ChannelsEvent.Refresh -> {
                    refresh(event.categoryId)
                }

                is ChannelsEvent.UpdateFavouriteStatus -> {
                    updateFavouriteStatus(event.channelId, event.isFavourite)
                }
            }
        }
    }

    private fun refresh(categoryId: Int) {
        loadChannels(categoryId)
    }

    private fun loadChannels(categoryId: Int) {
        // A new load replaces one still running, so its late result can't overwrite this one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Read once per load, before collecting, so every emission of this load is paired with
            // the same info value.
            val xtreamInfo = channelsRepository.getXtreamInfo()
            channelsRepository.getChannels(categoryId).collect { resource ->
                when (resource) {
                    is Resource.Error -> _uiState.value = ChannelsUiState.Error(resource.error)
                    is Resource.Success -> _uiState.value =
                        ChannelsUiState.Success(resource.data, xtreamInfo)
                }
            }
        }
    }

    private fun updateFavouriteStatus(channelId: Int, isFavourite: Boolean) {
        viewModelScope.launch {
            channelsRepository.updateFavoriteStatus(channelId, isFavourite)
        }
    }
}
