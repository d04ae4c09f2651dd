/*
 * Loads the second-level sub-categories for a sub-category id and publishes them as UI state.
 * onEvent hands the id to one loader, which cancels any load still running, sets Loading, then
 * turns each Success or Error from the repository flow into the matching state.
 */
package com.jalvevia.news.presentation.sub_category_two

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
class SubTwoViewModel @Inject constructor(
    private val categoriesRepository: CategoriesRepository
) : ViewModel() {

    /**
     * Only this class writes the flow; the public getter gives read-only access.
     */
    private val _uiState: MutableStateFlow<SubTwoUiState> = MutableStateFlow(SubTwoUiState.Loading)
    val uiState: StateFlow<SubTwoUiState> get() = _uiState.asStateFlow()
    /**
     * Null until the first load, after which it points at the most recent one.
     */
    private var loadJob: Job? = null

    /**
     * Takes SubTwoEvent, which carries subCatId. Both variants trigger the same
     * reload.
     */
    fun onEvent(event: SubTwoEvent) {
        viewModelScope.launch {
            when (event) {
                is SubTwoEvent.GetCategories -> loadSubCategories(event.subCatId)
                is SubTwoEvent.Refresh -> loadSubCategories(event.subCatId)
            }
        }
    }

    private fun loadSubCategories(subCatId: Int) {
        // A new load replaces one still running, so its late result can't overwrite this one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Reset before collecting, so a refresh after an error shows Loading rather than the
            // stale message.
            _uiState.value = SubTwoUiState.Loading
            categoriesRepository.getSubTwoCategories(subCatId).collect { result ->
                when (result) {
                    is Resource.Success -> _uiState.value = SubTwoUiState.Success(result.data)
                    is Resource.Error -> _uiState.value = SubTwoUiState.Error(result.error)
                }
            }
        }
    }
}
