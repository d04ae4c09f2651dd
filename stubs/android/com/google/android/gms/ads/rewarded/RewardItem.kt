// Stand-in for AdMob's RewardItem (play-services-ads), used because that library is not served
// to this build. The stand-in rewarded ad never shows, so no reward is ever handed out.
package com.google.android.gms.ads.rewarded

/**
 * AdMob's RewardItem is an interface with getType and getAmount, not a class.
 */
class RewardItem internal constructor(val type: String, val amount: Int)
