/*
 * Shows ads from two networks on demand. Monetag ads go through the shared loader held by
 * TelegordaApp. AdMob interstitial and rewarded ads are loaded fresh on each call and shown as
 * soon as the load callback fires. Remote config supplies every ad unit id and the AdMob switch,
 * so RemoteConfigManager.init must have run first. The two nullable fields keep only the last
 * loaded ad and are cleared when loading fails or AdMob is off.
 */
package com.jalvevia.news.common.ads

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import co.notix.interstitial.NotixInterstitial
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.jalvevia.news.TelegordaApp
import com.jalvevia.news.common.remoteconfig.RemoteConfigManager

class AdsLoader() {
    private var mInterstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null

    fun syncAdmobAppId(context: Context) {
        try {
            val info = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val metaData = info.metaData
            // Writes the remote AdMob app id into the meta-data bundle returned for this package.
            // If the package has no meta-data, metaData is null and this call throws
            // NullPointerException, which is swallowed just like a missing package.
            metaData.putString(
                "com.google.android.gms.ads.APPLICATION_ID",
                RemoteConfigManager.telegordaAdmobAppId
            )
        } catch (e: PackageManager.NameNotFoundException) {

        } catch (e: NullPointerException) {
        }

    }

    fun showMonetagInterstitial() {
        TelegordaApp.interstitialLoader.startLoading()
        // The callback receives the next ad or null. A null ad shows nothing, and loading is
        // stopped in both cases until the next call starts it again.
        TelegordaApp.interstitialLoader.doOnNextAvailable {
            if (it != null) {
                NotixInterstitial.show(it)
            }
            TelegordaApp.interstitialLoader.stopLoading()
        }
    }

    /**
     * Has no rewarded flow of its own and shows the Monetag interstitial instead.
     */
    fun showMonetagRewarded() {
        showMonetagInterstitial()
    }

    fun showAdmobInterstitial(context: Context) {
        if (RemoteConfigManager.isTelegordaAdmobEnabled) {
            InterstitialAd.load(
                context,
                RemoteConfigManager.telegordaAdmobInterstitialId,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {

                        mInterstitialAd = interstitialAd
                        mInterstitialAd?.let {
                            // The cast throws ClassCastException inside the load callback if the
                            // caller passed a context that is not an Activity.
                            it.show(
                                context as Activity
                            )
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mInterstitialAd = null
                    }
                }
            )
        } else {
            mInterstitialAd = null
        }
    }

    fun showAdmobRewarded(context: Context) {
        if (RemoteConfigManager.isTelegordaAdmobEnabled) {
            RewardedAd.load(
                context,
                RemoteConfigManager.telegordaAdmobRewardedId,
                AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) {
                        rewardedAd = ad
                        rewardedAd?.let {
                            // The earned reward is not processed
                            it.show(context as Activity) { _: RewardItem ->
                            }
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        rewardedAd = null
                    }
                }
            )
        } else {
            rewardedAd = null
        }
    }


}
