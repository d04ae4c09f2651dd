/*
 * Builds the app's root Compose screen: a full-screen surface that owns the navigation controller
 * and chooses a layout from the current route. On the home route it shows a scaffold whose top bar
 * and body share one remembered language-dialog flag. Every other route gets a column with the
 * navigation host above a bottom navigation bar. Both layouts use the same controller, so a route
 * change swaps the layout on the next recomposition.
 */
package com.jalvevia.news.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import kotlin.text.substringBefore

/**
 * Holds the dark-mode state, view model and activity that the home layout passes to its top bar
 * and body; invoke must be called from a composable context.
 */
class MainActivityContent(
    private val darkModeStatus: State<Boolean>,
    private val viewModel: MainViewModel,
    private val activity: MainActivity
) {
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            // Remembered inside the surface so the controller survives recomposition; the route
            // check below re-reads its back stack each time the entry changes.
            val navController = rememberNavController()
            val backStackState = navController.currentBackStackEntryAsState()
            // Declared above both layouts so the top bar and the scaffold body read and write the
            // same flag.
            val showLanguageDialog = remember { mutableStateOf(false) }

            // Keeps only the text before the first slash, so a route such as "home/5" compares as
            // "home". With no back stack entry yet, toString yields the text "null", which is
            // compared like any other route.
            val currentRoute = backStackState.value?.destination?.route.toString().substringBefore("/") // we need to ignore navigation parameters

            if (currentRoute == Screen.Home.route) {
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 6.dp, end = 6.dp, top = 12.dp, bottom = 0.dp),
                    topBar = {
                        MainActivityTopBar(
                            darkModeStatus,
                            viewModel,
                            showLanguageDialog
                        )()
                    },
                    content = { innerPadding ->
                        MainActivityScaffoldContent(
                            showLanguageDialog,
                            activity,
                            navController
                        )(innerPadding)
                    }
                )
            } else {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // weight(1f) gives the host the height left after the bottom bar is measured,
                    // keeping the bar pinned to the bottom.
                    TelegordaNavHost(navController = navController, modifier = Modifier.weight(1f))
                    BottomNavigation(navHostController = navController)
                }
            }
        }
    }
}
