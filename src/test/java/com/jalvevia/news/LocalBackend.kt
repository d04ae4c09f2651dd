/*
 * A JUnit rule that gives each test a fresh copy of the backend data on a local server before it
 * runs, and tears all of it down afterwards. Tests reshape the served data while they run through
 * data, fail and restore.
 */
package com.jalvevia.news

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalvevia.news.stubs.backend.BackendServer
import com.jalvevia.news.stubs.host.Host
import org.junit.rules.ExternalResource
import java.io.File

/**
 * Serves a copy of stubs/backend/data.json, edited by the test, from the backend stand-in, points
 * the app's "api_link" remote-config value at it and Firestore at stubs/backend/firestore.json, and
 * does the host's start-up part (manifest providers).
 */
class LocalBackend(private val edit: JsonObject.() -> Unit = {}) : ExternalResource() {
    // Each rule instance has one temp file; every edit rewrites it in place, and after deletes it.
    val dataFile: File = File.createTempFile("backend", ".json")
    lateinit var server: BackendServer
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Rewrites the served data; the server reads it on each request. */
    fun data(change: JsonObject.() -> Unit) {
        val json = JsonParser.parseString(dataFile.readText()).asJsonObject
        json.change()
        dataFile.writeText(json.toString())
    }

    /** Makes every request fail (500) until [data] or [restore] writes the file again. */
    fun fail() = dataFile.writeText("not json")

    fun restore() {
        dataFile.writeText(File("stubs/backend/data.json").readText())
        // The constructor's edit is reapplied, so it survives every restore.
        data(edit)
    }

    override fun before() {
        restore()
        // Port 0 lets the system pick a free port, and the actual address is read back through
        // baseUrl.
        server = BackendServer(dataFile.path, 0).start()
        // This must be set before the app's API service is first injected, because the link is
        // read only once.
        System.setProperty("remoteconfig.api_link", server.baseUrl())
        System.setProperty("firestore.data", "stubs/backend/firestore.json")
        Host.installProviders(app)
    }

    override fun after() {
        server.stop()
        dataFile.delete()
        // Clearing by prefix also drops any ad flags a test set, so they never carry over into the
        // next test.
        System.getProperties().stringPropertyNames().filter { it.startsWith("remoteconfig.") }.forEach(System::clearProperty)
    }
}
