/*
 * Passes the dark mode flag straight through to the local settings source for both reading and
 * writing, with no caching or conversion here.
 */
package com.jalvevia.news.data.repository

import com.jalvevia.news.data.local.datasource.SettingsDataSource
import com.jalvevia.news.domain.repository.SettingsRepository
import javax.inject.Inject

class SettingsRepositoryImpl @Inject constructor(
    private val settingsDataSource: SettingsDataSource
) : SettingsRepository{
    override fun getDarkModeStatus(): Boolean {
        return settingsDataSource.getDarkModeStatus()
    }

    override fun setDarkModeStatus(status: Boolean) {
        settingsDataSource.setDarkModeStatus(status)
    }
}
