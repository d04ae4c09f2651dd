/*
 * Starts app-wide services when the process is created. Remote config is initialised first because
 * the interstitial loader reads its Monetag id from it. The shared loader then begins fetching,
 * and OneSignal is set up before its permission request runs.
 */
package com.jalvevia.news

import android.app.Application
import co.notix.interstitial.InterstitialLoader
import co.notix.interstitial.NotixInterstitial
import com.onesignal.OneSignal
import com.jalvevia.news.common.remoteconfig.RemoteConfigManager
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

@HiltAndroidApp(Application::class)
class TelegordaApp : Hilt_TelegordaApp() {

    companion object {
        /**
         * Assigned only in onCreate. AdsLoader reads it, so reading it before the Application has
         * started throws UninitializedPropertyAccessException.
         */
        lateinit var interstitialLoader: InterstitialLoader
    }

    override fun onCreate() {
        super.onCreate()
        RemoteConfigManager.init()

        interstitialLoader =
            NotixInterstitial.createLoader(RemoteConfigManager.monetagInterstitialId)

        interstitialLoader.startLoading()

        // OneSignal Initialization
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID)

        // requestPermission will show the native Android notification permission prompt.
        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(true)
        }
    }
}
