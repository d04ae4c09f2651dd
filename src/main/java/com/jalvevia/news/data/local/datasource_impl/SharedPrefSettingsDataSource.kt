/*
 * Keeps the dark mode setting as one Boolean under "dark_mode_status" in the injected
 * SharedPreferences; it reads false until first set.
 */
package com.jalvevia.news.data.local.datasource_impl

import android.content.SharedPreferences

import com.jalvevia.news.data.local.datasource.SettingsDataSource

import javax.inject.Inject

class SharedPrefSettingsDataSource @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : SettingsDataSource {

    override fun getDarkModeStatus(): Boolean =
        sharedPreferences.getBoolean("dark_mode_status", false)

    /**
     * apply() writes to disk asynchronously, but a following read already sees the new value.
     */
    override fun setDarkModeStatus(status: Boolean) {
        sharedPreferences.edit()?.putBoolean("dark_mode_status", status)?.apply()
    }
}
