// Stand-in for the Notix (Monetag) interstitial loader, used because the Notix SDK is not served
// to this build. It logs each call (tag "Notix stand-in") and reports that no ad is available:
// doOnNextAvailable calls back at once with null.
package co.notix.interstitial

import android.util.Log

class InterstitialLoader internal constructor(private val zoneId: Long) {

    fun startLoading() {
        Log.i(NotixInterstitial.TAG, "startLoading(zoneId=$zoneId)")
    }

    fun stopLoading() {
        Log.i(NotixInterstitial.TAG, "stopLoading(zoneId=$zoneId)")
    }

    fun doOnNextAvailable(callback: (InterstitialData?) -> Unit) {
        Log.i(NotixInterstitial.TAG, "doOnNextAvailable(zoneId=$zoneId): no ad available")
        callback(null)
    }
}
