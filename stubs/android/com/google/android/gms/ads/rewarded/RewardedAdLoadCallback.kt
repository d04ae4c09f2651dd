// Stand-in for AdMob's RewardedAdLoadCallback (play-services-ads), used because that library is
// not served to this build. The app subclasses it; both methods do nothing by default.
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.LoadAdError

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
