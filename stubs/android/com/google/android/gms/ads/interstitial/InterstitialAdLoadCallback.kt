// Stand-in for AdMob's InterstitialAdLoadCallback (play-services-ads), used because that library
// is not served to this build. The app subclasses it; both methods do nothing by default.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
