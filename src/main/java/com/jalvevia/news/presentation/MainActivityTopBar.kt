/*
 * Draws the top bar's right-aligned row of icons and turns taps into state changes. The dark-mode
 * toggle goes to MainViewModel as an event, and the language icon raises the dialog flag shared
 * with MainActivityScaffoldContent.
 */
package com.jalvevia.news.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class MainActivityTopBar(
    private val darkModeStatus: State<Boolean>,
    private val viewModel: MainViewModel,
    private val dialogFlag: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon shows the value read from darkModeStatus, so it changes only after the view
            // model's new status flows back through that state.
            TopAppBarIcons(
                currentDarkModeStatus = darkModeStatus.value,
                // The view model saves the new status, and the theme follows its darkMode flow.
                onDarkToggle = { viewModel.onEvent(MainEvent.SetDarkModeStatus(it)) },
                // Raising the shared flag makes MainActivityScaffoldContent show the dialog.
                onLanguageClick = { dialogFlag.value = true }
            )
        }
    }
}
