/*
 * Drives MainActivity through the channel list, the favourites tab and the hand-off to the player.
 * LocalBackend serves the data, and HoldingProxy sits in front of it so that a test can hold
 * requests mid-flight. The rule chain starts the backend, then the proxy, then the activity: the
 * proxy needs the backend's URL, and the app must see the proxy's link when its API service is
 * first built. A second Room handle seeds and reads channel rows, and the stored Xtream info
 * supplies the user, password, domain and agent that player links are rebuilt from.
 */
package com.jalvevia.news.presentation

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.jalvevia.news.LocalBackend
import com.jalvevia.news.common.util.Constants
import com.jalvevia.news.common.util.Constants.ChannelIntentKeys.CHANNEL_AGENT
import com.jalvevia.news.common.util.Constants.ChannelIntentKeys.CHANNEL_LINK
import com.jalvevia.news.common.util.IntentUtils
import com.jalvevia.news.data.local.TelegordaDatabase
import com.jalvevia.news.data.local.datasource_impl.SharedPrefXtreamInfoDataSource
import com.jalvevia.news.data.local.entity.ChannelEntity
import com.jalvevia.news.data.remote.model.XtreamInfoDto
import com.jalvevia.news.di.DatabaseModule
import com.jalvevia.news.di.NetworkModule
import com.jalvevia.news.domain.model.XtreamInfo
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/** Stands between the app and [backend], forwarding each request; while [held] is up, requests wait. */
class HoldingProxy(private val backend: LocalBackend) : ExternalResource() {
    @Volatile var held = CountDownLatch(0)
    private lateinit var server: HttpServer

    override fun before() {
        // Stripping the trailing /api/ leaves the server root, because the request URI already
        // carries the /api/ path.
        val target = backend.server.baseUrl().removeSuffix("/api/")
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Without its own executor, the server runs handlers on its dispatcher thread, so a single
        // held request would stall all the others.
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange ->
            held.await()
            val answer = URL(target + exchange.requestURI).openConnection() as HttpURLConnection
            // HttpURLConnection throws from inputStream on error codes, so 4xx and 5xx bodies come
            // from errorStream. Only the status and body are relayed, not the headers.
            val body = (if (answer.responseCode < 400) answer.inputStream else answer.errorStream).use { it.readBytes() }
            exchange.sendResponseHeaders(answer.responseCode, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // This overrides the link LocalBackend set, so the app talks to the proxy instead of the
        // backend.
        System.setProperty("remoteconfig.api_link", "http://127.0.0.1:${server.address.port}/api/")
    }

    override fun after() {
        // Released first so that handler threads waiting on the latch can finish before the server
        // stops.
        held.countDown()
        server.stop(0)
    }
}

/** Jobs 12 (channels) and 13 (favourites), the favourites merge and the player link rules. */
@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
    private val backend = LocalBackend()
    private val proxy = HoldingProxy(backend)
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(proxy).around(compose)

    private val player = ComponentName("com.telegorda.player", "com.telegorda.player.PlayerActivity")

    /** A second handle on the app's Room file (same builder as the app's DatabaseModule), for seeding and reading rows. */
    private val dbHandle = lazy { DatabaseModule.provideTelegordaDatabase(backend.app) }
    /**
     * The lazy handle lets closeDb skip opening a database that no test touched.
     */
    private val db: TelegordaDatabase by dbHandle

    @After
    fun closeDb() {
        if (dbHandle.isInitialized()) db.close()
    }

    /** What the splash step stores: the first `infos` record of stubs/backend/data.json. */
    private fun storeXtreamInfo() = SharedPrefXtreamInfoDataSource(NetworkModule.provideSharedPreferences(backend.app))
        .saveXtreamData(XtreamInfoDto("demo_user,tv.local.test,DemoAgent/1.0", "demo_pass"))

    /**
     * Runs the suspend DAO inserts to completion before the UI reads them.
     */
    private fun seed(vararg channels: ChannelEntity) = runBlocking { channels.forEach { db.channelDao().insert(it) } }

    /** Row values read with plain SQL over the DAO's column names. */
    private fun row(id: Int): Pair<String, Int>? = db.openHelper.readableDatabase
        .query("SELECT name, favourite_status FROM channels WHERE channel_id = ?", arrayOf<Any>(id))
        .use { if (it.moveToFirst()) it.getString(0) to it.getInt(1) else null }

    private fun heartOf(name: String) {
        // The heart has no text of its own, so it is found as the untitled button whose centre
        // lies inside the named tile's bounds.
        val tile = compose.onNode(tile(name)).fetchSemanticsNode().boundsInRoot
        compose.onNode(untitledButton and SemanticsMatcher("heart of $name") { tile.contains(it.boundsInRoot.center) }).performClick()
    }

    private fun startedPlayer(): Intent {
        // nextStartedActivity takes the next recorded start off the queue, so each call consumes
        // one launch.
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(player, started.component)
        return started
    }

    @Test
    fun channelsOpenThePlayerWithTheFilledLinkOfferTheStoreWithoutItAndToggleFavourites() {
        // The username holds the user, domain and agent separated by commas, and the player link
        // below is rebuilt from them.
        storeXtreamInfo()
        val app = shadowOf(backend.app)
        val packages = shadowOf(backend.app.packageManager)
        // checkActivities(true) makes startActivity throw when nothing resolves, which is how
        // removing the player leads to the not-found dialog.
        app.checkActivities(true)
        packages.addActivityIfNotPresent(player)
        compose.open("Sports", "Football", "Premier League")
        compose.waitText("Goal TV")
        compose.onNode(tile("Sport Two HD")).assertExists()

        compose.open("Sport One HD")
        val started = startedPlayer()
        // The backend link's domain, user and password are replaced by the stored ones, while the
        // channel's own file name is kept.
        assertEquals("http://tv.local.test/live/demo_user/demo_pass/101.m3u8", started.getStringExtra(CHANNEL_LINK))
        assertEquals("DemoAgent/1.0", started.getStringExtra(CHANNEL_AGENT))

        packages.removeActivity(player)
        val store = ComponentName("com.android.vending", "com.android.vending.Store")
        packages.addActivityIfNotPresent(store)
        // The store activity needs a view filter for https so that the Download intent resolves.
        packages.addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        compose.open("Sport One HD")
        compose.waitText("Player not found")
        compose.onNodeWithText("Download").performClick()
        compose.waitText("Player not found", gone = true)
        val storeIntent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, storeIntent.action)
        assertEquals(Constants.TELEGORDA_PLAYER_LINK, storeIntent.dataString)

        heartOf("Goal TV")
        // The favourite write is asynchronous, so the test polls the row for up to five seconds.
        compose.waitUntil(5_000) { row(1003)?.second == 1 }
        // A second tap on the same heart clears the flag back to 0.
        heartOf("Goal TV")
        compose.waitUntil(5_000) { row(1003)?.second == 0 }
    }

    @Test
    fun favouritesTabListsRoomFavouritesOpensThePlayerAndShowsNoneAfterUnfavouriting() {
        storeXtreamInfo()
        // Only rows flagged as favourite should appear; Liga Plus is the unflagged control.
        seed(
            ChannelEntity(1004, 112, "Liga Live", "ch_liga_live.png", "http://domainx/live/user/pass/104.m3u8", isFavourite = true),
            ChannelEntity(1005, 112, "Liga Plus", "ch_liga_plus.png", "http://domainx/live/user/pass/105.m3u8"),
            ChannelEntity(1008, 211, "World News 24", "ch_world_24.png", "http://domainx/live/user/pass/108.m3u8", isFavourite = true)
        )
        compose.onNode(hasText("Favourites") and isSelectable()).performClick()
        compose.waitText("World News 24")
        compose.onNode(tile("Liga Live")).assertExists()
        compose.onNode(tile("Liga Plus")).assertDoesNotExist()

        compose.open("World News 24")
        // The seeded link carries another host and other credentials, yet the player receives the
        // stored ones.
        assertEquals("http://tv.local.test/live/demo_user/demo_pass/108.m3u8", startedPlayer().getStringExtra(CHANNEL_LINK))

        heartOf("Liga Live")
        // Unfavouriting removes the tile from the list and writes 0 to the row.
        compose.waitText("Liga Live", gone = true)
        assertEquals(0, row(1004)?.second)
        heartOf("World News 24")
        compose.waitText("No favourite channels")
    }

    @Test
    fun reloadingChannelsKeepsFavouritesAndChannelsTheBackendDropped() {
        storeXtreamInfo()
        // This favourite is one the backend never lists; its tile must still show, and its row
        // must survive the reload.
        seed(ChannelEntity(1999, 111, "Old Sport", "old.png", "http://domainx/live/user/pass/199.m3u8", isFavourite = true))
        compose.open("Sports", "Football", "Premier League")
        compose.waitText("Goal TV")
        compose.onNode(tile("Old Sport")).assertExists()
        heartOf("Goal TV")
        compose.waitUntil(5_000) { row(1003)?.second == 1 }

        // The path reaches the third channel of the first level-two list, and row 1003 later shows
        // that this channel is Goal TV.
        backend.data {
            val premier = getAsJsonArray("categories")[0].asJsonObject.getAsJsonArray("subcat1")[0].asJsonObject
                .getAsJsonArray("subcat2")[0].asJsonObject
            premier.getAsJsonArray("channels")[2].asJsonObject.addProperty("name", "Goal TV Plus")
        }
        // Leaving the list and reopening it forces a fresh load from the edited data.
        compose.topBarIcon(search = false).performClick() // up to level two
        compose.open("Premier League")
        compose.waitText("Goal TV Plus")
        compose.onNode(tile("Old Sport")).assertExists()
        // The backend's new name replaces the old one, while the stored favourite flag of 1 is
        // kept.
        assertEquals("Goal TV Plus" to 1, row(1003))
        assertEquals("Old Sport" to 1, row(1999))
        // A channel that was never hearted stays at 0.
        assertEquals("Sport One HD" to 0, row(1001))
    }

    @Test
    fun aReloadArrivingAfterASearchIsNarrowedByTheQueryShown() {
        storeXtreamInfo()
        compose.open("Sports", "Football", "Premier League")
        compose.waitText("Goal TV")
        backend.data {
            getAsJsonArray("categories")[0].asJsonObject.getAsJsonArray("subcat1")[0].asJsonObject.getAsJsonArray("subcat2")[0]
                .asJsonObject.getAsJsonArray("channels")[2].asJsonObject.addProperty("name", "Goal TV 2")
        }
        // Installed before leaving, so the reload on return is held at the proxy.
        proxy.held = CountDownLatch(1)
        compose.onNode(hasText("Favourites") and isSelectable()).performClick()
        compose.waitText("No favourite channels")
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitText("Goal TV") // the last list, while its reload waits
        compose.topBarIcon(search = true).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("goal")
        // Typing filters the shown list at once, before any reload arrives.
        compose.waitText("Sport One HD", gone = true)
        proxy.held.countDown()
        // Once released, the reload's renamed channel appears, and the query still hides channels
        // that don't match.
        compose.waitText("Goal TV 2")
        compose.onNode(tile("Sport One HD")).assertDoesNotExist()
    }

    @Test
    fun playerLinkTakesUserDomainAndAgentFromTheStoredUsernameAndLeavesMissingOnesEmpty() {
        val activity = compose.activity
        // A fourth comma part is ignored. The port from the original link is kept, while the host
        // becomes the stored domain.
        IntentUtils.openChannel(activity, "X", "http://domainx:80/live/user/pass/7.ts", XtreamInfo("u1,host.tv,agentA,extra", "pw"))
        val started = startedPlayer()
        assertEquals("http://host.tv:80/live/u1/pw/7.ts", started.getStringExtra(CHANNEL_LINK))
        assertEquals("agentA", started.getStringExtra(CHANNEL_AGENT))
        assertEquals("X", started.getStringExtra(Constants.ChannelIntentKeys.CHANNEL_NAME))

        IntentUtils.openChannel(activity, "X", "http://domainx/live/user/pass/7.ts", XtreamInfo("u1", "pw"))
        val partial = startedPlayer()
        // With only a user stored, the host becomes empty, which leaves three slashes after the
        // scheme, and the agent is an empty string.
        assertEquals("http:///live/u1/pw/7.ts" to "", partial.getStringExtra(CHANNEL_LINK) to partial.getStringExtra(CHANNEL_AGENT))
    }
}
