/*
 * Tests MainActivity navigation: Home, then level one, then level two, then channels, plus search
 * filtering, bottom tabs, language and dark-mode controls, and the error with Reload on each list
 * screen. Top-level helpers extend the compose rule and are internal so other tests in the package
 * can reuse them; top-bar icons carry no text, so they are found by position. The chain runs
 * backend, matches page, downAtStart, then compose, so a test marked BackendDownAtStart has a
 * failing backend before the activity's first load. The init block turns on inspector info so
 * backgrounds() can read modifier colours.
 */
package com.jalvevia.news.presentation

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.os.LocaleListCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.jalvevia.news.LocalBackend
import com.jalvevia.news.data.LocalMatchesPage
import com.jalvevia.news.data.local.datasource_impl.SharedPrefSettingsDataSource
import com.jalvevia.news.di.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner

typealias MainRule<A> = AndroidComposeTestRule<ActivityScenarioRule<A>, A>

/**
 * With gone false this waits until at least one node shows the text; with gone true it waits until
 * none does.
 */
internal fun <A : ComponentActivity> MainRule<A>.waitText(text: String, gone: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() == gone }

/** Waits for each text in turn and taps it: Home -> level one -> level two -> channels. */
internal fun <A : ComponentActivity> MainRule<A>.open(vararg names: String) = names.forEach {
    // Each tap starts loading the next screen, so waiting first keeps the next tap from running
    // before its tile exists.
    waitText(it)
    onNode(tile(it)).performClick()
}

/** A grid tile (clickable, not a bottom tab) named [name]. */
internal fun tile(name: String) = hasText(name) and hasClickAction() and !isSelectable()

/** Clickable icons without text: the top bar's up and search icons and the channel hearts. */
internal val untitledButton = hasClickAction() and SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }

/** The top bar's up (left) or search (right) icon: the two untitled buttons highest on screen. */
internal fun <A : ComponentActivity> MainRule<A>.topBarIcon(search: Boolean): SemanticsNodeInteraction {
    // Keeps the two untitled buttons nearest the top, which this relies on being the top-bar pair,
    // above the channel hearts.
    val top = onAllNodes(untitledButton).fetchSemanticsNodes().sortedBy { it.boundsInRoot.top }.take(2)
    // Of those two, the left one is up and the right one is search; matching by semantics id then
    // targets that exact node.
    val id = top.sortedBy { it.boundsInRoot.left }[if (search) 1 else 0].id
    return onNode(SemanticsMatcher("node $id") { it.id == id })
}

/**
 * Runtime retention lets description.getAnnotation see the marker while the test runs.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class BackendDownAtStart

/** Jobs 7 (Home part), 8, 9, 10, 11, 18 and the list screens' error rule. */
@RunWith(RobolectricTestRunner::class)
class MainNavigationTest {
    private val backend = LocalBackend()
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Sits outside compose in the chain, so the backend is already failing when the activity
     * launches and makes its first request.
     */
    private val downAtStart = TestRule { base, description ->
        object : Statement() {
            override fun evaluate() {
                if (description.getAnnotation(BackendDownAtStart::class.java) != null) backend.fail()
                base.evaluate()
            }
        }
    }

    init {
        isDebugInspectorInfoEnabled = true // background modifiers then report their colour (see backgrounds())
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(LocalMatchesPage()).around(downAtStart).around(compose)

    /**
     * Returns the interaction, not a click, so callers can either tap or assert selection.
     */
    private fun tab(name: String) = compose.onNode(hasText(name) and isSelectable())

    @Test
    fun languageIconListsTheFiveLanguagesAndAPickSetsTheAppLocale() {
        compose.onNodeWithContentDescription("Change Language").performClick()
        listOf("Española", "English", "العربية", "Français", "Deutsch").forEach { compose.onNodeWithText(it).assertExists() }
        try {
            compose.onNodeWithText("Français").performClick()
            // Picking an entry must set the application locale tags to exactly "fr".
            compose.waitUntil { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "fr" }
            // The language list must close after a pick.
            compose.onNodeWithText("Deutsch").assertDoesNotExist()
        } finally {
            // Resets to the empty locale list so later tests run in the default locale.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        }
    }

    /** Colours of the background modifiers on screen (Surface and Scaffold paint colorScheme.background). */
    private fun backgrounds(): List<Color> =
        compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes().flatMap { node ->
            node.layoutInfo.getModifierInfo().mapNotNull { info ->
                (info.modifier as? InspectableValue)?.takeIf { it.nameFallback == "background" }
                    ?.inspectableElements?.firstOrNull { it.name == "color" }?.value as? Color
            }
        }

    @Test
    fun darkModeIconSwitchesTheThemeAndTheChoiceSurvivesARestart() {
        val dark = darkColorScheme().background
        // The theme starts light.
        compose.waitUntil { lightColorScheme().background in backgrounds() }
        compose.onNodeWithContentDescription("Disable Dark Mode").performClick()
        // Both conditions are required so the wait ends only once every painted background has
        // switched to dark.
        compose.waitUntil { dark in backgrounds() && lightColorScheme().background !in backgrounds() }
        // Reads the stored flag through the same data source and preferences provider the app
        // uses.
        assertTrue(SharedPrefSettingsDataSource(NetworkModule.provideSharedPreferences(backend.app)).getDarkModeStatus())

        // Closing the scenario and launching a new one acts as a restart; the new activity must
        // start dark from the stored choice.
        compose.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil { dark in backgrounds() }
            // Switches back and waits for the light background.
            compose.onNodeWithContentDescription("Disable Dark Mode").performClick()
            compose.waitUntil { lightColorScheme().background in backgrounds() }
        }
    }

    @Test
    @BackendDownAtStart
    fun homeShowsTheErrorWithReloadThenTheCategoriesAndATapOpensLevelOne() {
        compose.waitText("Reload")
        // No category tiles are shown while the error is up.
        compose.onNode(tile("Sports")).assertDoesNotExist()
        backend.restore()
        compose.onNodeWithText("Reload").performClick()
        compose.waitText("Sports")
        compose.onNode(tile("News")).assertExists()
        compose.open("Sports")
        compose.waitText("Basketball")
        compose.onNodeWithText("Sports").assertExists() // level one's title
    }

    @Test
    @BackendDownAtStart
    fun categoryNamesWithSlashQuestionMarkOrPercentOpenTheirScreensUnderThoseTitles() {
        compose.waitText("Reload")
        backend.restore()
        // Renames the first category, its first level-one child and that child's first level-two
        // child, using characters that have special meaning in URI paths.
        backend.data {
            val sports = getAsJsonArray("categories")[0].asJsonObject.apply { addProperty("name", "Sports/TV") }
            val football = sports.getAsJsonArray("subcat1")[0].asJsonObject.apply { addProperty("name", "Football?") }
            football.getAsJsonArray("subcat2")[0].asJsonObject.addProperty("name", "100% Premier")
        }
        compose.onNodeWithText("Reload").performClick()
        // Each step taps a renamed item and expects a child of the next level plus the renamed
        // title.
        for ((tap, shows) in listOf("Sports/TV" to "Basketball", "Football?" to "La Liga", "100% Premier" to "Goal TV")) {
            compose.open(tap)
            compose.waitText(shows)
            compose.onNodeWithText(tap).assertExists() // the title
        }
    }

    @Test
    fun levelOneShowsItsChildrenFiltersGoesUpAndDown() {
        compose.open("Sports")
        compose.waitText("Basketball")
        compose.onNode(tile("Football")).assertExists()
        compose.onNodeWithText("Sports").assertExists()
        // The up icon goes back to Home: Basketball disappears and the News tile returns.
        compose.topBarIcon(search = false).performClick()
        compose.waitText("Basketball", gone = true)
        compose.onNode(tile("News")).assertExists()

        compose.open("Sports")
        compose.waitText("Basketball")
        compose.topBarIcon(search = true).performClick()
        // "BASK" must match Basketball regardless of case, while Football is filtered out.
        compose.onNode(hasSetTextAction()).performTextInput("BASK")
        compose.waitText("Football", gone = true)
        compose.open("Basketball")
        compose.waitText("NBA")
    }

    @Test
    fun levelTwoShowsItsChildrenFiltersGoesUpAndDown() {
        compose.open("Sports", "Football")
        compose.waitText("Premier League")
        compose.onNode(tile("La Liga")).assertExists()
        compose.onNodeWithText("Football").assertExists() // title
        compose.topBarIcon(search = false).performClick()
        compose.waitText("Basketball")

        compose.open("Football")
        compose.waitText("Premier League")
        compose.topBarIcon(search = true).performClick()
        // Lower-case "liga" must keep La Liga and hide Premier League.
        compose.onNode(hasSetTextAction()).performTextInput("liga")
        compose.waitText("Premier League", gone = true)
        compose.open("La Liga")
        compose.waitText("Liga Plus")
        compose.onNode(tile("Liga Live")).assertExists()
    }

    @Test
    fun bottomTabsSwitchScreensAndHighlightTheCurrentOne() {
        // Each pair maps a tab to a text that only its screen shows.
        val tabs = listOf("Home" to "Sports", "Favourites" to "Favourite channels", "Matches" to "Matches",
            "News" to "Final set for Sunday", "About" to "Website")
        compose.waitText("Sports")
        // Starting at Favourites and ending at Home makes every tab both entered and left.
        for ((name, shows) in tabs.drop(1) + tabs.first()) {
            tab(name).performClick()
            // The shown text must be on a non-selectable node, so a tab label with the same text,
            // such as Matches, does not count.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText(shows) and !isSelectable()).fetchSemanticsNodes().isNotEmpty() }
            tab(name).assertIsSelected()
            tabs.filter { it.first != name }.forEach { tab(it.first).assertIsNotSelected() }
        }
    }

    @Test
    fun levelOneLevelTwoAndChannelsShowTheErrorAndReloadRecovers() {
        // Each step taps what the previous step showed, so the loop walks down one level at a
        // time, failing the backend right before each tap.
        for ((tap, shows) in listOf("Sports" to "Football", "Football" to "Premier League", "Premier League" to "Goal TV")) {
            compose.waitText(tap)
            backend.fail()
            compose.onNode(tile(tap)).performClick()
            compose.waitText("Reload")
            // While the error is shown, none of that screen's children may appear.
            assertEquals(0, compose.onAllNodesWithText(shows).fetchSemanticsNodes().size)
            backend.restore()
            compose.onNodeWithText("Reload").performClick()
            compose.waitText(shows)
        }
    }
}
