// Stand-in for AdMob's OnUserEarnedRewardListener (play-services-ads), used because that library
// is not served to this build. A fun interface, so a Kotlin lambda can be passed for it.
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}
