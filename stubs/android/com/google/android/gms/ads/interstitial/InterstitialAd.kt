// Stand-in for AdMob's InterstitialAd (play-services-ads), used because that library is not
// served to this build and its ad service can't be had here. load() logs the request
// (tag "AdMob stand-in") and always reports that no ad is available via onAdFailedToLoad.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor() {

    fun show(activity: Activity) {
        Log.i(TAG, "InterstitialAd.show in ${activity.javaClass.name}")
    }

    companion object {
        private const val TAG = "AdMob stand-in"

        /**
         * Fails at once, ignoring context and adRequest; AdMob calls back only after a network
         * load.
         */
        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            loadCallback: InterstitialAdLoadCallback
        ) {
            Log.i(TAG, "InterstitialAd.load requested for ad unit $adUnitId")
            // 3 is AdMob's "no fill" error code.
            loadCallback.onAdFailedToLoad(LoadAdError(3, "No ad available (AdMob stand-in) for $adUnitId"))
        }
    }
}
