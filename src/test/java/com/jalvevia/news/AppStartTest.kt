/*
 * Runs the app under Robolectric against LocalBackend and checks start-up, push handling and ad
 * gating. notify feeds a Firebase message to the notifications service off the main thread and
 * returns the notification it posts. enterFromLogin opens LoginActivity, taps enter and returns
 * the ad log tags it sees. Remote-config flags are set as system properties, and LocalBackend
 * clears them after each test.
 */
package com.jalvevia.news

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.jalvevia.news.common.remoteconfig.RemoteConfigManager
import com.jalvevia.news.data.service.FirebaseNotificationsService
import com.jalvevia.news.presentation.MainActivity
import com.jalvevia.news.presentation.login.LoginActivity
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Jobs 1 (app start), 19 (push notification) and 20 (ads behind the remote-config flags). */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val backend = LocalBackend()

    @Test
    fun appStartInitialisesRemoteConfigAdLoaderAndOneSignal() {
        assertTrue(backend.app is TelegordaApp)
        // The API link must equal the URL that LocalBackend set as a system property, showing that
        // remote config was read at start-up.
        assertEquals(backend.server.baseUrl(), RemoteConfigManager.getApiLink())
        // The ad loader's start is detected only through a log line containing startLoading.
        assertTrue(ShadowLog.getLogsForTag("Notix stand-in").any { "startLoading" in it.msg })
        assertTrue(OneSignal.isInitialized)
    }

    private fun notify(vararg data: Pair<String, String>): android.app.Notification {
        val service = Robolectric.buildService(FirebaseNotificationsService::class.java).create().get()
        // Firebase hands messages to a worker thread without a looper.
        val worker = Thread { service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } })) }
        worker.start()
        worker.join()
        // Draining the main looper runs the toast and any other work the service posted there
        // before the manager is read.
        shadowOf(Looper.getMainLooper()).idle()
        val manager = backend.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val title = data.toMap()["title"]
        // single throws unless exactly one posted notification has this title, so each call in a
        // test needs a distinct title.
        return shadowOf(manager).allNotifications.single { shadowOf(it).contentTitle == title }
    }

    @Test
    fun pushShowsToastAndNotificationOpeningTheChannelLinkOrMain() {
        val withLink = notify("title" to "Goal!", "body" to "1-0", "channel_link" to "http://host.test/live/1")
        assertEquals("Title: Goal!", ShadowToast.getTextOfLatestToast())
        assertEquals("Goal!", shadowOf(withLink).contentTitle)
        assertEquals("1-0", shadowOf(withLink).contentText)
        // savedIntent exposes the intent wrapped in the PendingIntent; a channel_link key yields a
        // view intent for that link.
        val linkIntent = shadowOf(withLink.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, linkIntent.action)
        assertEquals("http://host.test/live/1", linkIntent.dataString)

        val plain = notify("title" to "News", "body" to "Read it")
        // Without channel_link, tapping the notification opens MainActivity instead.
        assertEquals(MainActivity::class.java.name, shadowOf(plain.contentIntent).savedIntent.component?.className)
    }

    private fun enterFromLogin(): List<String> {
        // Logs are cleared first so that only ads from this entry are counted.
        ShadowLog.clear()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<android.view.View>(R.id.btn_enter)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowLog.getLogs().filter { it.tag == "AdMob stand-in" || it.tag == "Notix stand-in" }.map { it.tag }
    }

    @Test
    fun adsShowOnlyWhereRemoteConfigEnablesThem() {
        System.setProperty("remoteconfig.new_is_login_interstitial_ad_enabled", "true")
        // The interstitial flag alone shows nothing; no ad log appears until the two network flags
        // are also on.
        assertEquals(emptyList<String>(), enterFromLogin())

        System.setProperty("remoteconfig.new_telegorda_is_admob_enabled", "true")
        System.setProperty("remoteconfig.new_telegorda_is_monetag_enabled", "true")
        val shown = enterFromLogin()
        assertTrue(shown.toString(), "AdMob stand-in" in shown && "Notix stand-in" in shown)
    }
}
