/*
 * Lays out the main screen body inside the scaffold's padding, with the navigation host above the
 * bottom bar. It shows the language dialog while the shared dialogFlag is true. MainActivityTopBar
 * raises that same flag, and either a choice or a dismissal in the dialog lowers it. A chosen
 * language is applied app-wide through AppCompat.
 */
package com.jalvevia.news.presentation

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.os.LocaleListCompat
import androidx.navigation.NavHostController

class MainActivityScaffoldContent(
    private val dialogFlag: MutableState<Boolean>,
    private val activity: MainActivity,
    private val navController: NavHostController
) {
    /**
     * As an operator invoke, an instance is called like a composable, taking the padding the
     * scaffold hands to its content.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the NavHost the leftover height, keeping BottomNavigation at the
            // bottom.
            TelegordaNavHost(navController = navController, modifier = Modifier.weight(1f))
            BottomNavigation(navHostController = navController)
        }

        // Reading the MutableState here makes this composition recompose whenever the flag
        // changes, so the dialog appears or leaves with it.
        if (dialogFlag.value) {
            LanguageDialog(
                onLanguageSelected = { language ->
                    dialogFlag.value = false
                    // setApplicationLocales makes AppCompat recreate activities whose locale
                    // changes.
                    activity.runOnUiThread {
                        // forLanguageTags parses comma-separated BCP 47 tags, so language.code
                        // must be in that form.
                        val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(language.code)
                        AppCompatDelegate.setApplicationLocales(appLocale)
                    }
                },
                onDismissRequest = { dialogFlag.value = false }
            )
        }
    }
}
