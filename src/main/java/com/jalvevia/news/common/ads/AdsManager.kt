/*
 * Chooses ad networks from remote config flags and creates a new AdsLoader for each call. When
 * both flags are on, both networks load and each may show an ad for a single request.
 */
package com.jalvevia.news.common.ads

import android.content.Context
import com.jalvevia.news.common.remoteconfig.RemoteConfigManager

class AdsManager {

    fun showInterstitialAd(context: Context) {
        if (RemoteConfigManager.isTelegordaAdmobEnabled) {
            AdsLoader().showAdmobInterstitial(context)
        }

        if (RemoteConfigManager.isTelegordaMonetagEnabled) {
            AdsLoader().showMonetagInterstitial()
        }
    }

    fun showRewardedAd(context: Context) {
        if (RemoteConfigManager.isTelegordaAdmobEnabled) {
            AdsLoader().showAdmobRewarded(context)
        }

        if (RemoteConfigManager.isTelegordaMonetagEnabled) {
            AdsLoader().showMonetagRewarded()
        }
    }


}
