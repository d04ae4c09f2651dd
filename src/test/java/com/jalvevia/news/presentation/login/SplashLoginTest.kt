/*
 * Checks SplashActivity and LoginActivity under Robolectric against LocalBackend, shaping
 * responses with fail, restore and data. The login deadline is stored as epoch milliseconds under
 * "hour" in "login_preferences"; setDeadline writes or removes it before an activity is built, so
 * the activity reads it at creation. Activities are built with buildActivity().setup(),
 * Host.runUntil waits for asynchronous loads, and idleFor advances the main looper's clock to
 * drive the countdown. Started activities, dialogs and toasts are read through shadows, and
 * ShadowToast and ShadowDialog are reset where a later step must not see an earlier result.
 */
package com.jalvevia.news.presentation.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.jalvevia.news.LocalBackend
import com.jalvevia.news.R
import com.jalvevia.news.common.util.Constants
import com.jalvevia.news.presentation.MainActivity
import com.jalvevia.news.presentation.splash.SplashActivity
import com.jalvevia.news.stubs.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs 2-7 (login part): SplashActivity and LoginActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SplashLoginTest {
    @get:Rule
    val backend = LocalBackend()

    /**
     * Exactly two digits per part; seconds() uses matchEntire, so any extra text makes !! throw.
     * For example "01:29:59" gives 3600 + 1740 + 59 = 5399.
     */
    private val hms = Regex("""(\d\d):(\d\d):(\d\d)""")

    // Granted up front so the permission request does not show up among the started activities.
    @Before
    fun grantNotifications() = shadowOf(backend.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    private fun json(text: String) = JsonParser.parseString(text)

    /**
     * commit() writes synchronously, so the value is stored before login() builds the activity;
     * null removes the key, which means no earlier login.
     */
    private fun setDeadline(epochMillis: Long?) = backend.app.getSharedPreferences("login_preferences", Context.MODE_PRIVATE)
        .edit().apply { if (epochMillis == null) remove("hour") else putLong("hour", epochMillis) }.commit()

    private fun login(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * The !! makes a missing view fail at once, not later.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun Activity.text(id: Int) = v<TextView>(id).text.toString()
    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both count as hidden.
     */
    private fun Activity.shown(id: Int) = v<View>(id).visibility == View.VISIBLE

    private fun seconds(time: String) = hms.matchEntire(time)!!.destructured.let { (h, m, s) -> h.toInt() * 3600 + m.toInt() * 60 + s.toInt() }

    /**
     * Advances the main looper clock and runs every task that falls due, so timers posted there
     * fire.
     */
    private fun idleFor(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun assertStartedMain(activity: Activity) {
        assertTrue(Host.runUntil { activity.isFinishing })
        // The activity must finish, and its next started activity must be MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    private fun assertOpens(link: String, activity: Activity) {
        // nextStartedActivity takes the intent off the queue, so back-to-back calls check
        // back-to-back starts.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(link, intent.dataString)
    }

    @Test
    fun splashSavesFirstXtreamRecordAndOpensLogin_orToastsOnFailure() {
        backend.fail()
        val failed = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(Host.runUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("An error has occurred, please try again", ShadowToast.getTextOfLatestToast())
        // On failure nothing is started and the splash stays open.
        assertNull(shadowOf(failed).nextStartedActivity)
        assertFalse(failed.isFinishing)

        backend.restore()
        // Two records are served, and only the first one's username and password are saved.
        backend.data { add("infos", json("""[{"username":"first,d.test,A","password":"p1"},{"username":"second","password":"p2"}]""")) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(Host.runUntil { splash.isFinishing })
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        val prefs = backend.app.getSharedPreferences("telegorda_prefs", Context.MODE_PRIVATE)
        assertEquals("first,d.test,A", prefs.getString(Constants.XtreamPrefKeys.XTREAM_USERNAME, null))
        assertEquals("p1", prefs.getString(Constants.XtreamPrefKeys.XTREAM_PASSWORD, null))
    }

    /** Version rule: above the installed 14 shows the update dialog, equal to it goes on. */
    @Test
    fun updateDialogOnlyForVersionAboveInstalled() {
        val current = login() // data.json serves "14"
        // With an equal version the password card appears and no dialog is shown.
        assertTrue(Host.runUntil { current.shown(R.id.card_password_dialog) })
        assertNull(ShadowDialog.getLatestDialog())

        // The dialog shows only the part before "$", and the positive button opens the link after
        // it.
        backend.data { add("msg", json("""[{"version":"15","message":"Version 15 is out$ https://example.invalid/v15"}]""")) }
        val (activity, dialog) = loginWithUpdateDialog()
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("Version 15 is out", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertOpens("https://example.invalid/v15", activity)
        // After the positive button, the activity neither finishes nor goes on to the password
        // card.
        assertFalse(activity.isFinishing || activity.shown(R.id.card_password_dialog))

        val (closing, closeDialog) = loginWithUpdateDialog()
        // The negative button finishes the activity without starting anything.
        closeDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(closing.isFinishing)
        assertNull(shadowOf(closing).nextStartedActivity)
    }

    private fun loginWithUpdateDialog(): Pair<LoginActivity, AlertDialog> {
        // The reset keeps getLatestDialog from returning the dialog from the previous step.
        ShadowDialog.reset()
        val activity = login()
        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        return activity to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun runningDeadlineShowsTimerWithEnterAndLinkCardsOpenTheirLinks() {
        setDeadline(System.currentTimeMillis() + Duration.ofMinutes(90).toMillis())
        val activity = login()
        // Waits until the link labels have loaded and the timer has taken the HH:MM:SS form.
        assertTrue(Host.runUntil { activity.text(R.id.tv_youtube_password_link).isNotEmpty() && hms.matches(activity.text(R.id.tv_fullTimer)) })
        assertTrue(activity.shown(R.id.btn_enter) && activity.shown(R.id.layout_timer))
        assertFalse(activity.shown(R.id.card_password_dialog))
        assertEquals("Password on YouTube", activity.text(R.id.tv_youtube_password_link))
        assertEquals("Get the password", activity.text(R.id.tv_get_password_link))
        activity.v<View>(R.id.card_youtube_password_link).performClick()
        assertOpens("https://example.invalid/youtube-password", activity)
        activity.v<View>(R.id.card_get_password_link).performClick()
        assertOpens("https://example.invalid/get-password", activity)
    }

    @Test
    fun enterWhileTimerRunsOpensMainAndTheCountdownStopsWithLogin() {
        setDeadline(System.currentTimeMillis() + Duration.ofHours(2).toMillis())
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(Host.runUntil { activity.shown(R.id.btn_enter) && hms.matches(activity.text(R.id.tv_fullTimer)) })
        activity.v<View>(R.id.btn_enter).performClick()
        assertStartedMain(activity)
        controller.destroy()
        // After destroy the shown text must stay the same through five seconds of looper time, so
        // the countdown stops with the activity.
        val shown = activity.text(R.id.tv_fullTimer)
        idleFor(Duration.ofSeconds(5))
        assertEquals(shown, activity.text(R.id.tv_fullTimer))
    }

    /** Timer rule: hour 1 -> timer layout only; running deadline -> HH:MM:SS ticking down to the card; expired -> card. */
    @Test
    fun loginTimerBranches() {
        // A served value of 1 hour means unlimited: only the timer layout with the unlimited text,
        // no enter button and no card.
        backend.data { add("hour", json("""[{"hours":1}]""")) }
        val unlimited = login()
        assertTrue(Host.runUntil { unlimited.shown(R.id.layout_timer) })
        assertFalse(unlimited.shown(R.id.btn_enter) || unlimited.shown(R.id.card_password_dialog))
        assertEquals(unlimited.getString(R.string.unlimited_time), unlimited.text(R.id.tv_fullTimer))

        backend.restore()
        setDeadline(System.currentTimeMillis() + Duration.ofMinutes(90).toMillis())
        val running = login()
        assertTrue(Host.runUntil { hms.matches(running.text(R.id.tv_fullTimer)) })
        val first = seconds(running.text(R.id.tv_fullTimer))
        // Between 85 and 90 minutes, which allows for the time spent before the first tick.
        assertTrue("$first", first in 85 * 60..90 * 60)
        idleFor(Duration.ofMinutes(30))
        // Thirty minutes of looper time must lower the count by exactly 1800 seconds; for example
        // 5399 becomes 3599.
        assertEquals(first - 30 * 60, seconds(running.text(R.id.tv_fullTimer)))
        assertFalse(running.shown(R.id.card_password_dialog))
        // At most 60 minutes were left, so 61 more minutes pass the deadline and the card replaces
        // the timer.
        idleFor(Duration.ofMinutes(61))
        assertTrue(running.shown(R.id.card_password_dialog))
        assertFalse(running.shown(R.id.btn_enter) || running.shown(R.id.layout_timer))

        // A deadline one second in the past shows the card straight away.
        setDeadline(System.currentTimeMillis() - 1000)
        val expired = login()
        assertTrue(Host.runUntil { expired.shown(R.id.card_password_dialog) })
        assertFalse(expired.shown(R.id.btn_enter) || expired.shown(R.id.layout_timer))
    }

    /** Password rule: empty -> inline error, wrong -> toast, right -> deadline now+hours, Main opened. */
    @Test
    fun loginWithEmptyWrongAndRightPassword() {
        setDeadline(null)
        val activity = login()
        assertTrue(Host.runUntil { activity.shown(R.id.card_password_dialog) })
        val input = activity.v<TextView>(R.id.password_input)
        val box = activity.v<TextInputLayout>(R.id.password_box)

        activity.v<View>(R.id.btn_login).performClick()
        // An empty password sets the inline error on the TextInputLayout without a request.
        assertEquals(activity.getString(R.string.invalid_password), box.error?.toString())

        input.text = "0000"
        activity.v<View>(R.id.btn_login).performClick()
        assertTrue(Host.runUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(activity.getString(R.string.password_incorrect), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // Clearing the toast makes the next wait see only the toast caused by the backend failure.
        ShadowToast.reset()
        backend.fail()
        activity.v<View>(R.id.btn_login).performClick()
        assertTrue(Host.runUntil { ShadowToast.getTextOfLatestToast() != null })
        // After a failed request the progress bar is hidden and the activity stays open.
        assertFalse(activity.shown(R.id.progress_bar) || activity.isFinishing)
        backend.restore()

        input.text = "4321"
        val before = System.currentTimeMillis()
        activity.v<View>(R.id.btn_login).performClick()
        assertStartedMain(activity)
        val deadline = backend.app.getSharedPreferences("login_preferences", Context.MODE_PRIVATE).getLong("hour", 0)
        val hours = Duration.ofHours(24).toMillis()
        // The deadline must be 24 hours after the click, bounded by timestamps taken before and
        // after it.
        assertTrue("$deadline", deadline in before + hours..System.currentTimeMillis() + hours)
    }

    @Test
    fun languageIconListsFiveLanguagesAndPickSetsAppLocale() {
        val activity = login()
        activity.v<View>(R.id.ic_change_language).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // The dialog lists exactly five languages in this order.
        assertEquals(listOf("Española", "English", "العربية", "Français", "Deutsch"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        // Position 3 is "Français", so the application locale must become "fr".
        list.performItemClick(null, 3, 3L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }
}
