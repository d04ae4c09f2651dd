/*
 * Holds one process-wide Firebase Remote Config instance and exposes each stored parameter through
 * a typed getter: mostly boolean ad switches, plus string ad IDs, one long ID and an API address.
 * init must run before any getter, because every getter reads the lateinit field and throws
 * UninitializedPropertyAccessException if it is unset. init starts a fetch-and-activate and does
 * not wait for it, so reads made before it completes return the values already active, or the
 * library's static defaults for keys that have none.
 */
package com.jalvevia.news.common.remoteconfig

import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

object RemoteConfigManager {
	private const val TAG = "RemoteConfigUtils"
	/**
	 * These strings are the parameter keys as stored in Remote Config; if one is renamed here
	 * without the server, its getter reads a key that has no value.
	 */
	private const val TELEGORDA_IS_ADMOB_ENABLED = "new_telegorda_is_admob_enabled"
	private const val TELEGORDA_IS_MONETAG_ENABLED = "new_telegorda_is_monetag_enabled"
	private const val LOGIN_REWARDED_AD_STATUS = "new_is_login_ad_enabled"
	private const val LOGIN_INTERSTITIAL_AD_STATUS = "new_is_login_interstitial_ad_enabled"
	private const val CATEGORY_AD_STATUS = "new_is_category_ad_enabled"
	private const val ARTICLE_AD_STATUS = "new_is_article_ad_enabled"
	private const val MATCHES_AD_STATUS = "new_is_matches_ad_enabled"
	private const val API_LINK = "api_link"

	// Admob Ids
	private const val TELEGORDA_ADMOB_APP_ID = "new_telegorda_admob_app_id"
	private const val TELEGORDA_ADMOB_INTERSTITIAL_ID = "new_telegorda_admob_interstitial_id"
	private const val TELEGORDA_ADMOB_REWARDED_ID = "new_telegorda_admob_rewarded_id"

	// Player
	private const val PLAYER_IS_MONETAG_ENABLED = "new_player_is_monetag_enabled"
	private const val PLAYER_IS_ADMOB_ENABLED = "new_player_is_admob_enabled"
	private const val PLAYER_INTERSTITIAL_AD_STATUS = "new_is_player_interstitial_ad_enabled"
	private const val PLAYER_SECOND_INTERSTITIAL_AD_STATUS = "new_is_player_second_interstitial_ad_enabled"
	private const val PLAYER_REWARDED_AD_STATUS = "new_is_player_rewarded_ad_enabled"
	private const val PLAYER_ADMOB_APP_ID = "new_player_admob_app_id"
	private const val PLAYER_ADMOB_INTERSTITIAL_ID = "new_player_admob_interstitial_id"
	private const val PLAYER_ADMOB_REWARDED_ID = "new_player_admob_rewarded_id"
	private const val MONETAG_INTERSTITIAL_ID = "new_monetag_interstitial_id"


	/**
	 * Assigned only by init, and reading it before that throws.
	 */
	private lateinit var remoteConfig: FirebaseRemoteConfig


	/**
	 * Call once at startup, before any getter; calling it again reassigns the same shared instance
	 * and starts another fetch.
	 */
	fun init() {
		remoteConfig = getFirebaseRemoteConfig()
	}

	private fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
		val remoteConfig = Firebase.remoteConfig
		val configSettings = remoteConfigSettings {
			// A zero interval lets every fetch skip the cache throttle, so each init asks the
			// server for the latest values.
			minimumFetchIntervalInSeconds = 0
		}
		remoteConfig.setConfigSettingsAsync(configSettings)
		// Fetched values replace the active ones only when this task completes; the listener runs
		// and logs on both success and failure.
		remoteConfig.fetchAndActivate().addOnCompleteListener {
			Log.d(TAG,"addOnCompleteListener")


		}
		return remoteConfig
	}

	/**
	 * Each getter queries the config on every read and caches nothing, so a later activation is
	 * visible at once.
	 */
	val isTelegordaAdmobEnabled: Boolean get() {
		return remoteConfig.getBoolean(TELEGORDA_IS_ADMOB_ENABLED)
	}

	val isTelegordaMonetagEnabled: Boolean get() {
		return remoteConfig.getBoolean(TELEGORDA_IS_MONETAG_ENABLED)
	}
	val isPlayerAdmobEnabled: Boolean get() {
		return remoteConfig.getBoolean(PLAYER_IS_ADMOB_ENABLED)
	}

	val isPlayerMonetagEnabled: Boolean get() {
		return remoteConfig.getBoolean(PLAYER_IS_MONETAG_ENABLED)
	}


	/**
	 * These flags are functions while similar flags are properties; both forms read the live
	 * config in the same way.
	 */
	fun isLoginRewardedAdEnabled(): Boolean {
		return remoteConfig.getBoolean(LOGIN_REWARDED_AD_STATUS)
	}
	fun isLoginInterstitialAdEnabled(): Boolean {
		return remoteConfig.getBoolean(LOGIN_INTERSTITIAL_AD_STATUS)
	}
	fun isCategoryAdEnabled(): Boolean {
		return remoteConfig.getBoolean(CATEGORY_AD_STATUS)
	}
	fun isArticleAdEnabled(): Boolean {
		return remoteConfig.getBoolean(ARTICLE_AD_STATUS)
	}

	fun isMatchesAdEnabled(): Boolean {
		return remoteConfig.getBoolean(MATCHES_AD_STATUS)
	}

	val isPlayerInterstitialAdEnabled: Boolean get() {
		return remoteConfig.getBoolean(PLAYER_INTERSTITIAL_AD_STATUS)
	}
	val isPlayerSecondInterstitialAdEnabled: Boolean get() {
		return remoteConfig.getBoolean(PLAYER_SECOND_INTERSTITIAL_AD_STATUS)
	}
	val isPlayerRewardedAdEnabled: Boolean get() {
		return remoteConfig.getBoolean(PLAYER_REWARDED_AD_STATUS)
	}
	/**
	 * Retrieves the Admob App ID from the remote config.
	 *
	 * @return The Admob App ID as a string.
	 */
	val telegordaAdmobAppId: String get() {
		return remoteConfig.getString(TELEGORDA_ADMOB_APP_ID)
	}
	/**
	 * Retrieves the Admob Interstitial ID from the remote config.
	 *
	 * @return The Admob Interstitial ID as a string.
	 */
	val telegordaAdmobInterstitialId: String get() {
		return remoteConfig.getString(TELEGORDA_ADMOB_INTERSTITIAL_ID)
	}
	/**
	 * Retrieves the Admob Rewarded ID from the remote config.
	 *
	 * @return The Admob Rewarded ID as a string.
	 */
	val telegordaAdmobRewardedId: String get() {
		return remoteConfig.getString(TELEGORDA_ADMOB_REWARDED_ID)
	}


	val playerAdmobAppId: String get() {
		return remoteConfig.getString(PLAYER_ADMOB_APP_ID)
	}

	val playerAdmobInterstitialId: String get() {
		return remoteConfig.getString(PLAYER_ADMOB_INTERSTITIAL_ID)
	}

	val playerAdmobRewardedId: String get() {
		return remoteConfig.getString(PLAYER_ADMOB_REWARDED_ID)
	}

	/**
	 * Read as a long, unlike the other IDs, which are strings; a missing key yields the library's
	 * static long default.
	 */
	val monetagInterstitialId: Long get() {
		return remoteConfig.getLong(MONETAG_INTERSTITIAL_ID)
	}
	/**
	 * Returns the configured API address as stored, with no validation here.
	 */
	fun getApiLink(): String {
		return remoteConfig.getString(API_LINK)
	}
}
