/*
 * Hosts the app's Compose screen in an activity whose Material theme follows a dark mode flag
 * exposed by MainViewModel, and supplies the top bar icons and the language picker dialog. The
 * activity collects that flag as Compose state, picks a dark or light color scheme from it, and
 * hands the same state, the view model and itself to MainActivityContent. The icons and the dialog
 * keep no state of their own: they take values in and report clicks through callbacks. The dialog
 * draws its rows from the shared languages list.
 */
package com.jalvevia.news.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Yellow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvevia.news.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The annotation names AppCompatActivity as the real superclass, and the class extends the Hilt
 * base class so that Hilt injection runs inside super.onCreate.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * The view model is created lazily on first access and scoped to this activity, so it survives
     * configuration changes.
     */
    private val viewModel by viewModels<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before anything touches injected members, because Hilt injects here.
        super.onCreate(savedInstanceState)
        setContent {
            // The theme follows the saved dark mode setting and switches as soon as it changes.
            val darkModeStatus = viewModel.darkMode.collectAsState()
            MaterialTheme(colorScheme = if (darkModeStatus.value) darkColorScheme() else lightColorScheme()) {
                // MainActivityContent is built and then invoked at once; it is given the State
                // handle rather than its value, so it can read later changes.
                MainActivityContent(darkModeStatus, viewModel, this@MainActivity)()
            }
        }
    }
}

@Composable
fun TopAppBarIcons(
    currentDarkModeStatus: Boolean,
    onDarkToggle: (Boolean) -> Unit,
    onLanguageClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        DarkModeIcon(currentDarkModeStatus, onDarkToggle)
        Spacer(Modifier.width(8.dp))
        LanguageIcon(onLanguageClick)
    }
}

@Composable
private fun DarkModeIcon(
    currentDarkModeStatus: Boolean,
    onDarkToggle: (Boolean) -> Unit,
) {
    // The click flips this local copy and reports the new value. The icon and tint change only
    // when the caller recomposes with a new status.
    var darkModeStatus = currentDarkModeStatus
    // With dark mode on, the icon shows the day drawable tinted yellow; with it off, the night
    // drawable tinted black.
    Icon(
        painterResource(
            id =
            if (darkModeStatus) R.drawable.ic_rounded_partly_cloudy_day
            else R.drawable.ic_rounded_partly_cloudy_night
        ),
        "Disable Dark Mode",
        modifier = Modifier
            .size(30.dp)
            .clip(CircleShape)
            .clickable {
                // The flip happens before the callback so that the caller receives the new value,
                // for example true becomes false.
                darkModeStatus = !darkModeStatus
                onDarkToggle(darkModeStatus)
            }
            .padding(3.dp),
        tint =
        if (darkModeStatus) Yellow
        else Color.Black
    )
}

@Composable
private fun LanguageIcon(onClick: () -> Unit) {
    // Here clickable comes after padding, so only the inner 24dp of the 30dp icon reacts to taps,
    // unlike DarkModeIcon.
    Icon(
        painterResource(id = R.drawable.ic_outlined_language),
        "Change Language",
        modifier = Modifier
            .size(30.dp)
            .clip(CircleShape)
            .padding(3.dp)
            .clickable { onClick() }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageDialog(
    onLanguageSelected: (Language) -> Unit,
    onDismissRequest: () -> Unit
) {
    // A tap outside the dialog or a back press calls onDismissRequest; the modifier chain gives a
    // 12dp outer margin, a clipped background, then 8dp of inner spacing.
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .padding(12.dp)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.background)
            .padding(8.dp),
        content = {
            LazyColumn(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // One row per entry, in list order; selecting a row only reports the language, so
                // the caller must close the dialog itself.
                items(languages) { language ->
                    Text(
                        language.title,
                        modifier = Modifier.padding(8.dp).clickable {
                            onLanguageSelected(language)
                        }
                    )
                }
            }
        }
    )
}

/**
 * Each entry holds a display title, a short language code and a flag drawable; the list order is
 * the order the dialog shows.
 */
val languages = listOf<Language>(
    Language("Española", "es", R.drawable.img_rounded_spain_flag),
    Language("English", "en", R.drawable.img_rounded_england_flag),
    Language("العربية", "ar", R.drawable.img_rounded_egypt_flag),
    Language("Français", "fr", R.drawable.img_rounded_france_flag),
    Language("Deutsch", "de", R.drawable.img_rounded_germany_flag)
)
