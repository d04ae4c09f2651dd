// Stand-in for the Notix (Monetag) interstitial ad SDK, used because that SDK is not served to
// this build and its ad service can't be had here. createLoader gives a loader that never has an
// ad; every call is logged (tag "Notix stand-in") so a run can see the app asked for an ad.
package co.notix.interstitial

import android.util.Log

object NotixInterstitial {
    internal const val TAG = "Notix stand-in"

    fun createLoader(zoneId: Long): InterstitialLoader {
        Log.i(TAG, "createLoader(zoneId=$zoneId)")
        return InterstitialLoader(zoneId)
    }

    fun show(data: InterstitialData) {
        Log.i(TAG, "show($data)")
    }
}
