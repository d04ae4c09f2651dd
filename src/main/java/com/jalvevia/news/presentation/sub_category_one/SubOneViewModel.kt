/*
 * Loads the sub-categories of a main category and publishes them as UI state. Refresh and
 * GetCategories take the same path: the loader cancels any earlier load, sets Loading, then maps
 * each Success or Error from the repository flow into the matching state.
 */
package com.jalvevia.news.presentation.sub_category_one

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.repository.CategoriesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SubOneViewModel @Inject constructor(
    private val categoriesRepository: CategoriesRepository
) : ViewModel() {

    /**
     * Starts as Loading, so collectors see that state before any event arrives.
     */
    private val _uiState: MutableStateFlow<SubOneUiState> =
        MutableStateFlow(SubOneUiState.Loading)
    val uiState: StateFlow<SubOneUiState>
        get() = _uiState.asStateFlow()
    /**
     * The running load, kept so the next call can cancel it; null before the first load.
     */
    private var loadJob: Job? = null

    fun onEvent(event: SubOneEvent) {
        viewModelScope.launch {
            when (event) {
                is SubOneEvent.Refresh -> {
                    loadSubCategories(event.mainCatId)
                }

                is SubOneEvent.GetCategories -> {
                    loadSubCategories(event.mainCatId)
                }
            }
        }
    }

    private fun loadSubCategories(mainCatId: Int) {
        // A new load replaces one still running, so its late result can't overwrite this one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _uiState.value = SubOneUiState.Loading
            // Each emission overwrites the state, so the UI shows the latest result the flow sent.
            categoriesRepository.getSubOneCategories(mainCatId).collect { result ->
                when (result) {
                    is Resource.Success -> {
                        _uiState.value = SubOneUiState.Success(result.data)
                    }

                    is Resource.Error -> {
                        _uiState.value = SubOneUiState.Error(result.error)
                    }
                }
            }
        }
    }
}
