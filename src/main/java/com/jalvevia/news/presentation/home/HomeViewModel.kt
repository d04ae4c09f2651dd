/*
 * Keeps the home screen's category state in a flow that starts as Loading and loads categories as
 * soon as the view model is created. Every load, whether from init or an event, first sets Loading
 * and then turns each Resource the repository emits into Error or Success, so the latest emission
 * decides the state.
 */
package com.jalvevia.news.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.repository.CategoriesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val categoriesRepository: CategoriesRepository,
) : ViewModel() {
    /**
     * Starts as Loading so the screen shows progress before the repository emits anything.
     */
    private val _uiState = MutableStateFlow<HomeUiState>(HomeUiState.Loading)
    val uiState: StateFlow<HomeUiState>
        get() = _uiState.asStateFlow()

    init {
        loadCategories()
    }


    fun onEvent(event: HomeEvent) {
        // Both events lead to the same reload, and loadCategories launches its own coroutine in
        // viewModelScope, so this one finishes right away.
        viewModelScope.launch {
            when (event) {
                HomeEvent.GetCategories -> {
                    loadCategories()
                }

                HomeEvent.Refresh -> {
                    refresh()
                }
            }
        }
    }


    private fun refresh() {
        loadCategories()
    }

    private fun loadCategories() {
        viewModelScope.launch {

            // Reset to Loading on every reload, so a refresh replaces any earlier Error or
            // Success.
            _uiState.value = HomeUiState.Loading

            categoriesRepository.getMainCategories().collect { resource ->
                when (resource) {
                    is Resource.Error -> {
                        _uiState.value = HomeUiState.Error(resource.error)
                    }

                    is Resource.Success -> {
                        _uiState.value = HomeUiState.Success(resource.data)
                    }
                }
            }
        }
    }
}
