/*
 * Holds the dark-mode flag as observable state that mirrors what SettingsRepository stores.
 * Creating the ViewModel starts a read of the stored value. A set event saves the new value and
 * then reads it back, so the flow only takes values the repository returns. Each event and read
 * runs in viewModelScope, so unfinished work is cancelled when the ViewModel is cleared.
 */
package com.jalvevia.news.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvevia.news.domain.repository.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class MainViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository
) : ViewModel() {
    /**
     * Starts at false, so observers see light mode until the first repository read completes.
     */
    private var _darkMode = MutableStateFlow(false)
    val darkMode: StateFlow<Boolean>
        get() = _darkMode.asStateFlow()

    init {
        getDarkModeStatus()
    }

    fun onEvent(event: MainEvent) {
        // This outer coroutine only dispatches, because each helper launches its own coroutine.
        viewModelScope.launch {
            when (event) {
                is MainEvent.GetDarkModeStatus -> {
                    getDarkModeStatus()
                }

                is MainEvent.SetDarkModeStatus -> {
                    setDarkModeStatus(event.status)
                }

            }
        }
    }

    private fun getDarkModeStatus() {
        viewModelScope.launch {
            _darkMode.value = settingsRepository.getDarkModeStatus()
        }
    }

    private fun setDarkModeStatus(status: Boolean) {
        viewModelScope.launch {
            settingsRepository.setDarkModeStatus(status)
            // Reload the stored value so the state reflects what was saved
            getDarkModeStatus()
        }
    }
}
