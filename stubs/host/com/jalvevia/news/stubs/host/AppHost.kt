// Start command of the app (README): `mvn -B test -Dtest=AppHost`. Robolectric is the host here;
// this does the host's part the way Android does and no more: the Application from the manifest,
// then the launcher activity, then each activity the app itself starts, against the local backend
// stand-in (stubs/backend). No clicks or typing. For each screen it prints the visible texts (and
// any toast or dialog) and writes target/screens/<n>-<activity>.png.
// -Dbackend=off: the backend's port is closed; -Dbackend.data=<file>: another data file.
package com.jalvevia.news.stubs.host

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.jalvevia.news.stubs.backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Walks the app's screens: the launcher activity is built, the main looper idles until it starts
 * another activity of this package or its texts stay unchanged for two seconds, and the next
 * activity is built from that intent. Unlike Android, earlier activities are never paused, launch
 * flags are ignored, and starts into other packages are only printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {
    @Test
    fun start() {
        val backend = BackendServer(System.getProperty("backend.data", "stubs/backend/data.json"), 0).start()
        val url = backend.baseUrl()
        val off = System.getProperty("backend") == "off"
        if (off) backend.stop()
        System.setProperty("remoteconfig.api_link", System.getProperty("remoteconfig.api_link") ?: url)
        System.setProperty("firestore.data", System.getProperty("firestore.data") ?: "stubs/backend/firestore.json")
        println("[host] backend $url${if (off) " (stopped)" else ""}")

        val app = ApplicationProvider.getApplicationContext<Application>()
        println("[host] application ${app.javaClass.name} created")
        Host.installProviders(app)
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var n = 0
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            var next: Intent? = null
            val outside = mutableListOf<Intent>()
            var texts = emptyList<String>()
            var stableSince = System.currentTimeMillis()
            Host.runUntil(20_000) {
                while (next == null) {
                    val started = shadowOf(app).nextStartedActivity ?: break
                    if (started.component?.packageName == app.packageName) next = started else outside += started
                }
                val now = Host.visibleTexts(activity)
                if (now != texts) { texts = now; stableSince = System.currentTimeMillis() }
                next != null || System.currentTimeMillis() - stableSince > 2_000
            }
            n++
            println("== screen $n: ${cls.simpleName}")
            texts.forEach { println("  text:   $it") }
            ShadowToast.getTextOfLatestToast()?.let { println("  toast:  $it") }
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { d ->
                Host.visibleTexts(d).forEach { println("  dialog: $it") }
            }
            val png = Host.screenshot(activity.window.decorView, File("target/screens"), "$n-${cls.simpleName}")
            println("  png:    $png")
            outside.forEach { println("  starts: $it") }
            intent = next
        }
        if (!off) backend.stop()
    }
}
