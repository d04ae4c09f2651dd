/*
 * Tests the match and news rules against local data. LocalMatchesPage serves HTML in place of the
 * live matches page, and matchesPage and matchRow build that HTML. The page server is started per
 * test. The URL handler that redirects to it is installed once per JVM and finds the current port
 * through a system property.
 */
package com.jalvevia.news.data

import android.app.Application
import com.google.firebase.firestore.FirebaseFirestore
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.data.mapper.toMatch
import com.jalvevia.news.data.remote.datasource_impl.FirestoreNewsDataSource
import com.jalvevia.news.data.remote.datasource_impl.JsoupMatchesDataSource
import com.jalvevia.news.data.remote.model.MatchDto
import com.jalvevia.news.data.repository.MatchesRepositoryImpl
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

/**
 * Serves [html] from 127.0.0.1 in place of the live matches page: https URLs of [HOST] open
 * http://127.0.0.1:<this page's port><same path>; other https URLs open as usual.
 */
class LocalMatchesPage(@Volatile var html: String = matchesPage(), @Volatile var status: Int = 200) : ExternalResource() {
    private lateinit var server: HttpServer

    override fun before() {
        installHandler()
        // Bound to the loopback address on a free port, which before publishes for the handler.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Each request reads html and status at that moment, which is why both are volatile: tests
        // set them on their own thread while the server's thread answers.
        server.createContext("/") { exchange ->
            val body = html.toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Published only after start, so the handler redirects only once the server is listening.
        System.setProperty(PORT, server.address.port.toString())
    }

    override fun after() {
        // With PORT cleared, opening the page host between tests fails with an IOException instead
        // of reaching a stopped server.
        System.clearProperty(PORT)
        server.stop(0)
    }

    companion object {
        const val HOST = "www.theguardian.com"
        private const val PORT = "test.matchespage.port"
        private const val INSTALLED = "test.matchespage.handler"

        /** java.net.URL takes one handler factory per JVM (all class loaders): installed once, guarded by a property. */
        private fun installHandler() {
            synchronized(URL::class.java) {
                // A system property outlives class loaders, so a fresh test class loader still
                // sees that the factory is set; calling setURLStreamHandlerFactory a second time
                // throws an Error.
                if (System.getProperty(INSTALLED) != null) return
                val plain = URL("https://$HOST/") // made before the factory: keeps the JDK's https handler
                // Returning null for every protocol other than https leaves the JDK's default
                // handlers in charge of them.
                URL.setURLStreamHandlerFactory { protocol ->
                    if (protocol != "https") null else object : URLStreamHandler() {
                        fun target(u: URL): URL = if (!u.host.equals(HOST, ignoreCase = true)) URL(plain, u.toExternalForm())
                        else URL("http", "127.0.0.1", System.getProperty(PORT)?.toInt() ?: throw IOException("no local page"), u.file)

                        override fun getDefaultPort() = 443
                        // Both openConnection variants go through target, so an open through a
                        // proxy is rerouted the same way.
                        override fun openConnection(u: URL): URLConnection = target(u).openConnection()
                        override fun openConnection(u: URL, p: Proxy): URLConnection = target(u).openConnection(p)
                    }
                }
                System.setProperty(INSTALLED, "true")
            }
        }
    }
}

fun matchesPage(vararg rows: String) = "<html><body><table><tbody>${rows.joinToString("")}</tbody></table></body></html>"

/** A `tr.football-match` row; a null [away] leaves one team-name element, null [time] no time. */
fun matchRow(status: String?, home: String, away: String?, score: Pair<String, String>? = null, time: String? = null, crests: Int = 2): String {
    // Status and score attributes are left out entirely when null; for example, a null status
    // gives a row with no data-match-status.
    val attrs = (status?.let { " data-match-status=\"$it\"" } ?: "") +
        (score?.let { " data-score-home=\"${it.first}\" data-score-away=\"${it.second}\"" } ?: "")
    // crests counts from the home side: 2 draws both crests, 1 only the home crest, 0 none.
    fun crest(name: String?, n: Int) = if (crests >= n) "<img class=\"team-crest\" alt=\"\" src=\"/crests/$name.png\">" else ""
    fun name(name: String?) = name?.let { "<span class=\"football-team__name\">$it</span>" } ?: ""
    return "<tr class=\"football-match\"$attrs><td>${crest(home, 1)}${name(home)}</td>" +
        "<td>${time?.let { "<time>$it</time>" } ?: ""}</td><td>${name(away)}${crest(away, 2)}</td></tr>"
}

/** The rules under jobs 14 and 15: match status, live-first order, page parsing, news order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchesNewsRulesTest {
    @get:Rule
    val page = LocalMatchesPage()

    private fun dto(status: String) = MatchDto("A", "B", "", "", "", "", "", status)

    @Test
    fun statusFIsUpcomingFtIsEndedNoneIsUnknownAnyOtherIsLive() {
        // Pairs read as (isLive, isEnded): F and space-padded F give neither flag, FT is ended, an
        // empty status gives neither, and HT is live.
        val flags = listOf("F", " F ", "FT", "", "HT").map { dto(it).toMatch().let { m -> m.isLive to m.isEnded } }
        assertEquals(listOf(false to false, false to false, false to true, false to false, true to false), flags)
    }

    @Test
    fun pageRowsGiveNamesTimeCrestsScoresAndStatus() = runBlocking {
        // Expected results: the header row lacks the football-match class and is skipped, and the
        // row with no team-name span is dropped. A single name fills both sides, and a missing
        // crest, score, time or status gives an empty string.
        page.html = matchesPage(
            "<tr class=\"header\"><td><span class=\"football-team__name\">Header</span></td></tr>",
            matchRow("HT", "Alpha", "Beta", "1" to "0", "45'"),
            matchRow(null, "Gamma", "Delta", time = "19:30", crests = 1),
            matchRow("F", "Solo", null, crests = 0),
            "<tr class=\"football-match\" data-match-status=\"F\"><td>no team names</td></tr>",
        )
        assertEquals(
            listOf(
                MatchDto("Alpha", "Beta", "45'", "/crests/Alpha.png", "/crests/Beta.png", "1", "0", "HT"),
                MatchDto("Gamma", "Delta", "19:30", "/crests/Gamma.png", "", "", "", ""),
                MatchDto("Solo", "Solo", "", "", "", "", "", "F"),
            ),
            JsoupMatchesDataSource().getMatches()
        )
    }

    @Test
    fun liveMatchesComeFirstKeepingPageOrder() = runBlocking {
        page.html = matchesPage(matchRow("F", "Early", "X"), matchRow("HT", "Mid", "X"), matchRow("F", "Late", "X"), matchRow("FT", "Done", "X"))
        // single takes the repository flow's only emission, which must be a Success here.
        val result = MatchesRepositoryImpl(JsoupMatchesDataSource()).getMatches().single()
        // HT is live and moves to the front; the F and FT rows keep their page order behind it.
        assertEquals(listOf("Mid", "Early", "Late", "Done"), (result as Resource.Success).data.map { it.homeTeam })
    }

    @Test
    fun newsComeNewestFirst() = runBlocking {
        val file = File.createTempFile("firestore", ".json")
        // The previous value is saved so that the finally block can restore it for other tests.
        val before = System.getProperty(FirebaseFirestore.DATA_FILE_PROPERTY)
        try {
            file.writeText("""{"news": [{"id": "mid", "timestamp": 200}, {"id": "old", "timestamp": 100}, {"id": "new", "timestamp": 300}]}""")
            System.setProperty(FirebaseFirestore.DATA_FILE_PROPERTY, file.path)
            // The documents are stored with timestamps 200, 100 and 300 and come back sorted by
            // timestamp descending: 300, 200, 100.
            assertEquals(listOf("new", "mid", "old"), FirestoreNewsDataSource(FirebaseFirestore.getInstance()).getArticles().map { it.id })
        } finally {
            if (before == null) System.clearProperty(FirebaseFirestore.DATA_FILE_PROPERTY) else System.setProperty(FirebaseFirestore.DATA_FILE_PROPERTY, before)
            file.delete()
        }
    }
}
