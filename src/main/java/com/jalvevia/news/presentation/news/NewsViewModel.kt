/*
 * Drives the news screen: each fetch resets the state to Loading, collects NewsRepository.getNews
 * and maps each Resource into a NewsUiState on one state flow that the UI observes.
 */
package com.jalvevia.news.presentation.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.repository.NewsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NewsViewModel @Inject constructor(private val newsRepository: NewsRepository) : ViewModel() {

    private val _uiState: MutableStateFlow<NewsUiState> = MutableStateFlow(NewsUiState.Loading)
    val uiState: StateFlow<NewsUiState> = _uiState.asStateFlow()

    /**
     * Starts a fetch at construction, so the UI leaves Loading without sending any event.
     */
    init {
        getNews()
    }

    fun onEvent(event: NewsEvent) {
        // The outer coroutine only calls getNews, which launches its own; nothing here cancels
        // collections started by earlier events.
        viewModelScope.launch {
            when (event) {
                NewsEvent.GetNews -> getNews()
                NewsEvent.Refresh -> {
                    refresh()
                }
            }
        }
    }

    private fun refresh() {
        getNews()
    }

    private fun getNews() {
        viewModelScope.launch {
            _uiState.value = NewsUiState.Loading
            // Any other Resource variant leaves the state unchanged, so it stays Loading until
            // Success or Error arrives.
            newsRepository.getNews().collect { resource ->
                when (resource) {
                    is Resource.Error -> _uiState.value = NewsUiState.Error(resource.error)
                    is Resource.Success -> _uiState.value = NewsUiState.Success(resource.data)
                    else -> Unit
                }
            }
        }
    }
}
