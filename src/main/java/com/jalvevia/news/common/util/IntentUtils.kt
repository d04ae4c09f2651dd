/*
 * Starts other activities from the app: a plain view of any link, or a player activity in another
 * package for a channel. openChannel fills the channel link's placeholders from the stored Xtream
 * info, whose username field packs username, domain and agent. It then attaches ad switches and
 * ids read from RemoteConfigManager as extras.
 */
package com.jalvevia.news.common.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.jalvevia.news.common.remoteconfig.RemoteConfigManager
import com.jalvevia.news.domain.model.XtreamInfo

object IntentUtils {

    /**
     * Any exception from parsing or starting the view, such as no app handling the link, is caught
     * and dropped, so the call then does nothing.
     */
    fun openExternalLink(context: Context, link: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            context.startActivity(intent)
        } catch (_: Exception) {
        }
    }

    fun openChannel(context: Context, name: String, link: String, xtreamInfo: XtreamInfo) {
        val intent = Intent()
        // The component is explicit, so only that package's activity can start; unlike
        // openExternalLink, nothing is caught here, so a failure to start reaches the caller.
        intent.component = ComponentName(
            "com.telegorda.player",
            "com.telegorda.player.PlayerActivity"
        )

        retrieveUserData(xtreamInfo).also {
            val channelLink =
                link.replace("domainx", it.domain)
                    .replace("user", it.username).replace("pass", xtreamInfo.password)

            intent.apply {
                putExtra(Constants.ChannelIntentKeys.CHANNEL_NAME, name)
                putExtra(Constants.ChannelIntentKeys.CHANNEL_LINK, channelLink)
                putExtra(Constants.ChannelIntentKeys.CHANNEL_AGENT, it.agent)
                putExtra(Constants.ChannelIntentKeys.ADMOB_STATUS, RemoteConfigManager.isPlayerAdmobEnabled)
                putExtra(Constants.ChannelIntentKeys.EXTERNAL_ADMOB_INTERSTITIAL_AD_STATUS, RemoteConfigManager.isPlayerSecondInterstitialAdEnabled)
                putExtra(Constants.ChannelIntentKeys.MONETAG_STATUS, RemoteConfigManager.isPlayerMonetagEnabled)
                putExtra(Constants.ChannelIntentKeys.INTERSTITIAL_AD_STATUS, RemoteConfigManager.isPlayerInterstitialAdEnabled)
                putExtra(Constants.ChannelIntentKeys.REWARDED_AD_STATUS, RemoteConfigManager.isPlayerRewardedAdEnabled)
                putExtra(Constants.ChannelIntentKeys.ADMOB_APP_ID, RemoteConfigManager.playerAdmobAppId)
                putExtra(Constants.ChannelIntentKeys.ADMOB_INTERSTITIAL_ID, RemoteConfigManager.playerAdmobInterstitialId)
                putExtra(Constants.ChannelIntentKeys.ADMOB_REWARDED_ID, RemoteConfigManager.playerAdmobRewardedId)
            }

        }
        context.startActivity(intent)
    }

    // The stored username holds "username,domain,agent"
    private fun retrieveUserData(xtreamInfo: XtreamInfo): UserData {
        // Example: "u1,host.tv,agentA" gives username "u1", domain "host.tv", agent "agentA".
        // A missing part is empty (an empty username gives three empty parts); extra parts are
        // ignored.
        val parts = xtreamInfo.username.split(",")
        val username = parts[0]
        val domain = parts.getOrElse(1) { "" }
        val agent = parts.getOrElse(2) { "" }

        return UserData(username, domain, agent)
    }

    private data class UserData(val username: String, val domain: String, val agent: String)
}
