/*
 * Drives the Matches, News, Article and About tabs of MainActivity through Compose semantics under
 * Robolectric. The rule chain starts the backend first, then the matches page, then the compose
 * rule, so the activity launches only after both data sources are serving. Helpers find nodes by
 * text, tap bottom tabs and read on-screen bounds, so layout order is checked by comparing
 * coordinates rather than tree order. Each failure is provoked by setting the page status,
 * pointing the data file property at a missing file, or calling backend.fail, and is then
 * recovered through the Reload button.
 */
package com.jalvevia.news.presentation

import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.firestore.FirebaseFirestore
import com.jalvevia.news.LocalBackend
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.data.LocalMatchesPage
import com.jalvevia.news.data.matchRow
import com.jalvevia.news.data.matchesPage
import com.jalvevia.news.domain.model.Article
import com.jalvevia.news.domain.model.Link
import com.jalvevia.news.domain.repository.LinksRepository
import com.jalvevia.news.presentation.about.AboutUiState
import com.jalvevia.news.presentation.about.AboutViewModel
import com.jalvevia.news.presentation.news.NewsSection
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import kotlin.math.abs

/** Jobs 14 (Matches), 15 (News), 16 (Article), 17 (About), and the screen rules under 15 and 17. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w640dp-h1280dp") // tall and wide enough that every news item is laid out
class ContentTabsTest {
    private val backend = LocalBackend()
    /**
     * Serves three rows: one not started that shows only a kickoff time, one finished and one at
     * half time; tests change its status and html between steps.
     */
    private val page = LocalMatchesPage(
        matchesPage(
            matchRow("F", "Rovers", "United", time = "20:00"),
            matchRow("FT", "City", "Athletic", "2" to "1", "90'"),
            matchRow("HT", "Wanderers", "Albion", "1" to "0", "45'"),
        )
    )
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(page).around(compose)

    /**
     * Polls for up to ten seconds until the presence of any node with the text equals present;
     * with present = false it waits for the text to disappear.
     */
    private fun waitFor(text: String, present: Boolean = true) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present
    }

    /**
     * isSelectable picks the bottom navigation item over a title or card with the same text, such
     * as the Matches screen heading.
     */
    private fun tab(name: String) = compose.onNode(hasText(name) and isSelectable()).performClick()

    /**
     * Uses the centre on the root's vertical axis so rows can be compared by screen position;
     * onNodeWithText fails if the text appears on more than one node.
     */
    private fun centreY(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.center.y

    /**
     * Takes the clickable node, whose merged semantics gather every Text inside the card.
     */
    private fun card(title: String) = compose.onNode(hasText(title) and hasClickAction()).fetchSemanticsNode()

    /**
     * True for nodes inside any horizontally scrollable container, which is how the row of news
     * cards is recognised.
     */
    private val inRow = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))

    /** "row" inside the horizontal row, "list" a card showing title and date, else "large". */
    private fun kind(title: String) = when {
        compose.onAllNodes(hasText(title) and hasClickAction() and inRow).fetchSemanticsNodes().isNotEmpty() -> "row"
        // Row is checked first, so a row card is never classified by its text count; more than one
        // merged text, title plus date, means a list card.
        card(title).config[SemanticsProperties.Text].size > 1 -> "list"
        else -> "large"
    }

    @Test
    fun matchesShowAFailedPageWithReloadThenScrapedMatchesLiveFirstOrNoMatchesToday() {
        // A 500 makes the first load fail and show Reload; status goes back to 200 before Reload
        // is tapped.
        page.status = 500
        tab("Matches")
        waitFor("Reload")
        page.status = 200
        compose.onNodeWithText("Reload").performClick()
        waitFor("Rovers")
        val teams = listOf("Wanderers", "Rovers", "City")
        // Expected top-to-bottom order is the live match, then the upcoming one, then the finished
        // one.
        assertEquals(teams, teams.sortedBy(::centreY))
        // Each label must lie nearest, by vertical centre, to its own team; for example "2 : 1"
        // has to be closer to City than to Wanderers or Rovers.
        mapOf("City" to listOf("Athletic", "Match ended", "2 : 1"), "Wanderers" to listOf("Albion", "Live now", "1 : 0"), "Rovers" to listOf("United", "20:00", "VS"))
            .forEach { (team, shown) -> shown.forEach { assertEquals(it, team, teams.minBy { t -> abs(centreY(t) - centreY(it)) }) } }

        // An empty page, then leaving and re-entering Matches, forces a fresh load that finds no
        // rows.
        page.html = matchesPage()
        tab("Home")
        tab("Matches")
        waitFor("No matches today")
    }

    @Test
    fun newsShowNewestFirstLargeThenRowOfThreeThenListAndReloadAfterFailure() {
        // The real data file path is kept so the finally block restores it for later tests.
        val data = System.getProperty(FirebaseFirestore.DATA_FILE_PROPERTY)
        try {
            // A file that does not exist makes the news load fail, and the shown error carries the
            // file name.
            System.setProperty(FirebaseFirestore.DATA_FILE_PROPERTY, File(System.getProperty("java.io.tmpdir"), "no-such-news.json").path)
            tab("News")
            waitFor("Reload")
            compose.onNode(hasText("no-such-news.json", substring = true)).assertExists()

            System.setProperty(FirebaseFirestore.DATA_FILE_PROPERTY, data)
            compose.onNodeWithText("Reload").performClick()
            // Titles in newest-first order, as the screen must lay them out.
            val newest = listOf("Final set for Sunday", "Captain out for two weeks", "New coach appointed", "Derby ends level", "Striker signs new deal", "Season kicks off")
            waitFor(newest.last())
            // One large card, the next three in the horizontal row, the rest as list cards.
            assertEquals(listOf("large", "row", "row", "row", "list", "list"), newest.map(::kind))
            val bounds = newest.associateWith { card(it).boundsInRoot }
            // Sorting by top, then left, must give back newest-first order, so the row cards run
            // left to right on one line.
            assertEquals(newest, newest.sortedWith(compareBy({ bounds[it]!!.top }, { bounds[it]!!.left })))
            // The large card must be taller than every other card.
            assertTrue(newest.drop(1).all { bounds[it]!!.height < bounds[newest[0]]!!.height })
        } finally {
            System.setProperty(FirebaseFirestore.DATA_FILE_PROPERTY, data)
        }
    }

    @Test
    fun tappedNewsItemOpensItsArticleAndBackReturnsToNews() {
        tab("News")
        waitFor("Striker signs new deal")
        compose.onNode(hasText("Striker signs new deal") and hasClickAction()).performClick()
        val content = "The club's top scorer extended his contract by two years."
        waitFor(content)
        // The news list must leave the screen when the article opens.
        waitFor("Final set for Sunday", present = false)
        compose.onNodeWithText("Striker signs new deal").assertExists()
        compose.onNodeWithText("2024-03-05").assertExists()

        // The up icon must bring the news list back and remove the article text.
        compose.onNodeWithContentDescription("Navigate up").performClick()
        waitFor("Final set for Sunday")
        waitFor(content, present = false)
    }

    @Test
    fun aboutListsLinksButTheLastTwoEachOpeningItsLinkAndRetryRecovers() {
        waitFor("Sports") // Home loaded: its own Reload can't show up
        // The failure starts only after Home has loaded, so the About tab's own load is the one
        // that fails.
        backend.fail()
        tab("About")
        waitFor("Reload")
        backend.restore()
        compose.onNodeWithText("Reload").performClick()
        waitFor("Website")
        // The last two links from the data must not be listed.
        compose.onNodeWithText("Password on YouTube").assertDoesNotExist()
        compose.onNodeWithText("Get the password").assertDoesNotExist()
        listOf("Website" to "https://example.invalid/", "Telegram" to "https://example.invalid/telegram").forEach { (name, link) ->
            compose.onNode(hasText(name) and hasClickAction()).performClick()
            // nextStartedActivity takes the intent off the queue, so each iteration sees only the
            // start caused by its own click.
            val started = shadowOf(compose.activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to link, started.action to started.dataString)
        }
    }

    @Test
    fun twoNewsShowTheFirstLargeAndTheSecondAloneInTheRow() {
        val news = listOf("First", "Second").map { Article(it, "", it, "", "", 0) }
        // Replaces the activity content with NewsSection alone, so only its layout rule runs,
        // without backend data.
        compose.runOnUiThread { compose.activity.setContent { MaterialTheme { NewsSection(news, onArticleClick = {}) } } }
        waitFor("Second")
        // With only two items, the second goes into the row, not into the list.
        assertEquals(listOf("large", "row"), news.map { kind(it.title) })
    }

    @Test
    fun aboutDropsTheLastTwoLinks() {
        // Builds count links, feeds them through a repository that emits a single Success, and
        // idles the main looper so the view model's collection runs before the state is read.
        fun shownIds(count: Int): List<Int> {
            val links = (1..count).map { Link(it, "n$it", "l$it", "") }
            val model = AboutViewModel(object : LinksRepository {
                override suspend fun getLinks() = flowOf<Resource<List<Link>>>(Resource.Success(links))
            })
            shadowOf(Looper.getMainLooper()).idle()
            // The cast throws if the state is anything other than Success.
            return (model.uiState.value as AboutUiState.Success).links.map { it.id }
        }
        // Five links keep the first three; two links leave nothing.
        assertEquals(listOf(1, 2, 3), shownIds(5))
        assertEquals(emptyList<Int>(), shownIds(2))
    }
}
