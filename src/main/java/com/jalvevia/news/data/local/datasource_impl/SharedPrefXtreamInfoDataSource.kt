/*
 * Persists the Xtream username and password in SharedPreferences under the XtreamPrefKeys names
 * and rebuilds an XtreamInfo from them. The username is saved as the raw DTO value, which
 * IntentUtils later splits on commas into username, domain and agent.
 */
package com.jalvevia.news.data.local.datasource_impl

import android.content.SharedPreferences

import com.jalvevia.news.common.util.Constants
import com.jalvevia.news.data.local.datasource.LocalXtreamInfoDataSource
import com.jalvevia.news.data.remote.model.XtreamInfoDto
import com.jalvevia.news.domain.model.XtreamInfo

import javax.inject.Inject

class SharedPrefXtreamInfoDataSource @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : LocalXtreamInfoDataSource {

    override fun saveXtreamData(xtreamInfoDto: XtreamInfoDto) {
        // Both strings go into one editor and are committed together by apply(), so a reader never
        // sees one updated without the other.
        sharedPreferences.edit()?.apply {
            putString(Constants.XtreamPrefKeys.XTREAM_USERNAME, xtreamInfoDto.username)
            putString(Constants.XtreamPrefKeys.XTREAM_PASSWORD, xtreamInfoDto.password)
            apply()
        }
    }

    override fun getXtreamData(): XtreamInfo {
        val username = sharedPreferences.getString(
            Constants.XtreamPrefKeys.XTREAM_USERNAME,
            ""
        ).toString()
        val password = sharedPreferences.getString(
            Constants.XtreamPrefKeys.XTREAM_PASSWORD,
            ""
        ).toString()
        return XtreamInfo(username, password)
    }
}
