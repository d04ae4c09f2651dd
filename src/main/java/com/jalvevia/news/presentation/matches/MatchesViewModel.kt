/*
 * Keeps the matches screen state in a StateFlow that starts as Loading and is filled by
 * getMatches, which runs once at creation and again for every event. Each getMatches call starts a
 * coroutine that sets Loading and then turns every Resource the repository emits into an Error or
 * Success state.
 */
package com.jalvevia.news.presentation.matches

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.repository.MatchesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MatchesViewModel @Inject constructor(private val matchesRepository: MatchesRepository): ViewModel() {
    private val _uiState: MutableStateFlow<MatchesUiState> = MutableStateFlow(MatchesUiState.Loading)
    val uiState: StateFlow<MatchesUiState> get() = _uiState.asStateFlow()
    init {
        getMatches()
    }

    /**
     * This coroutine only dispatches; getMatches starts its own coroutine and returns at once.
     */
    fun onEvent(event:MatchesEvent){
        viewModelScope.launch {
            when(event){
                MatchesEvent.GetMatches ->{
                    getMatches()
                }
                MatchesEvent.Refresh ->{
                    refresh()
                }
            }
        }
    }
    private fun refresh(){
        getMatches()
    }

    /**
     * Earlier calls keep collecting, so the latest emission from any running collection sets the
     * state.
     */
    private fun getMatches(){
        viewModelScope.launch {
            // Set first so a refresh shows Loading until the repository's first emission.
            _uiState.value = MatchesUiState.Loading
            matchesRepository.getMatches().collect{ result ->
                when(result){
                    is Resource.Error ->{
                        _uiState.value=MatchesUiState.Error(result.error)
                    }
                    is Resource.Success ->{
                        _uiState.value = MatchesUiState.Success(result.data)
                    }
                }
            }
        }
    }

}
