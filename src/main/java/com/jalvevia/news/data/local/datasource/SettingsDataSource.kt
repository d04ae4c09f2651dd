/*
 * Reads and writes the persisted dark mode on/off setting.
 */
package com.jalvevia.news.data.local.datasource

interface SettingsDataSource {
    fun getDarkModeStatus(): Boolean

    fun setDarkModeStatus(status: Boolean)
}
