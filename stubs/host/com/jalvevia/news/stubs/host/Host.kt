// Stand-in for the parts of an Android device that Robolectric (the app's host here) leaves out:
// installing the manifest's content providers (Android does it before Application.onCreate;
// Robolectric 4.18.1 does not, and FirebaseInitProvider is what initialises Firebase), letting the
// main looper run while background work answers, and reading what a screen shows: its visible
// texts and, with Robolectric's native graphics, a PNG of its window.
package com.jalvevia.news.stubs.host

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Fills gaps Robolectric leaves and reads what a screen shows. installProviders creates the
 * manifest's providers once per Application object, after that Application's onCreate has already
 * run, whereas Android creates them before onCreate in every new process. runUntil idles the main
 * looper every 20 ms until its condition holds or the timeout passes.
 */
object Host {
    private var providersInstalled: Application? = null

    /**
     * Creates every provider of the merged manifest, highest initOrder first, once per application.
     * Each Robolectric test starts the app anew in the same JVM, where a real start is a new process:
     * Firebase's process-wide app registry is emptied first.
     */
    fun installProviders(app: Application) {
        if (providersInstalled === app) return
        FirebaseApp.clearInstancesForTest()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (p in info.providers.orEmpty().sortedByDescending { it.initOrder }) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider::class.java)).create(p)
        }
        providersInstalled = app
    }

    /** Runs the main looper until [done] holds or [timeoutMs] passes; returns whether it held. */
    fun runUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /** The texts a person sees in [root]: shown TextViews and the Compose text of every ComposeView. */
    fun visibleTexts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.children.forEach { semantics(it) }
        }
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is ViewRootForTest) semantics(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun visibleTexts(activity: Activity): List<String> = visibleTexts(activity.window.decorView)

    /** Draws [view] into a PNG under [dir]; returns the file. */
    fun screenshot(view: View, dir: File, name: String): File {
        dir.mkdirs()
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return File(dir, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
