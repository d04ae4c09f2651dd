/*
 * Holds the app's fixed strings: base addresses for the API and images, a store link, and grouped
 * key names for ad preferences, stored Xtream credentials, a notification topic and the extras
 * sent when opening a channel. Each group is a nested object, so callers write keys as
 * Constants.Group.KEY.
 */
package com.jalvevia.news.common.util

object Constants {
    const val API_BASE_URL = "https://backend.example/mychannel/public/index.php/api/"
    const val IMAGES_BASE_URL = "https://backend.example/mychannel/public/"
    const val TELEGORDA_PLAYER_LINK = "https://play.google.com/store/apps/details?id=com.telegorda.player"


    object AdPrefKeys {
        const val ADMOB_APP_ID = "admob_app_id"
        const val START_APP_ID = "start_app_id"
        const val START_INTERSTITIAL_ID = "start_interstitial_id"
        const val START_BANNER_ID = "start_banner_id"
        const val START_GIFT_ID = "start_gift_id"
        const val ADMOB_GIFT_ID = "admob_gift_id"
        const val ADMOB_INTERSTITIAL_ID = "admob_interstitial_id"
        const val ADMOB_BANNER_ID = "admob_banner_id"
    }

    /**
     * SharedPrefXtreamInfoDataSource writes and reads the credentials under these keys, so
     * renaming one leaves values saved earlier unreadable.
     */
    object XtreamPrefKeys {
        const val XTREAM_USERNAME = "xtream_username"
        const val XTREAM_PASSWORD = "xtream_password"
    }

    object Notifications {
        const val TOPIC = "/topics/matches"
    }

    /**
     * These are the extra names that IntentUtils.openChannel attaches to the player intent, and
     * the launched activity receives exactly these strings.
     */
    object ChannelIntentKeys {
        const val CHANNEL_NAME = "PLAYER_CHANNEL_NAME"
        const val CHANNEL_LINK = "PLAYER_CHANNEL_LINK"
        const val CHANNEL_AGENT = "PLAYER_CHANNEL_AGENT"
        const val ADMOB_STATUS = "ADMOB_STATUS"
        const val EXTERNAL_ADMOB_INTERSTITIAL_AD_STATUS = "EXTERNAL_INTERSTITIAL_AD_STATUS"
        const val MONETAG_STATUS = "MONETAG_STATUS"
        const val INTERSTITIAL_AD_STATUS = "IS_INTERSTITIAL_AD_ENABLED"
        const val REWARDED_AD_STATUS = "IS_REWARDED_AD_ENABLED"
        const val ADMOB_APP_ID = "ADMOB_APP_ID"
        const val ADMOB_INTERSTITIAL_ID = "ADMOB_INTERSTITIAL_ID"
        const val ADMOB_REWARDED_ID = "ADMOB_REWARDED_ID"
    }
}
