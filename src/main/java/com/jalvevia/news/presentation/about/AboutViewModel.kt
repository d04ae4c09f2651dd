/*
 * Loads links from the repository into a state flow that the about screen observes, starting as
 * soon as the view model is created. Every load, whether from init or from an event, goes through
 * loadLinks. That method resets the state to Loading, then updates it for each result the
 * repository flow emits.
 */
package com.jalvevia.news.presentation.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.repository.LinksRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AboutViewModel @Inject constructor(
    private val linksRepository: LinksRepository
): ViewModel() {

    /**
     * Only this class writes the state; observers get a read-only view.
     */
    private val _uiState =
        MutableStateFlow<AboutUiState>(AboutUiState.Loading)
    val uiState: StateFlow<AboutUiState>
        get() = _uiState.asStateFlow()


    init {
        loadLinks()
    }

    fun onEvent(event: AboutEvent) {
        // loadLinks starts its own coroutine, so each event begins a new collection beside any
        // that is still running.
        viewModelScope.launch {
            when (event) {
                AboutEvent.GetLinks -> loadLinks()
                AboutEvent.Refresh -> refresh()
            }
        }
    }

    private fun refresh() {
        loadLinks()
    }

    private fun loadLinks() {
        viewModelScope.launch {
            // Loading is set first, so a reload shows progress before the first result arrives.
            _uiState.value = AboutUiState.Loading

            linksRepository.getLinks().collect { result ->
                when (result) {
                    is Resource.Error -> {
                        _uiState.value = AboutUiState.Error(error = result.error)
                    }
                    is Resource.Success -> {
                        // The last two links are not shown on the about screen
                        val data = result.data.dropLast(2)
                        // With five links, three are shown; with two or fewer, Success holds an
                        // empty list.
                        _uiState.value = AboutUiState.Success(
                            links = data
                        )
                    }
                }
            }
        }
    }

}
