package com.jalvevia.news.domain.repository

interface SettingsRepository {
    /**
     * Plain functions, so reads and writes happen directly, without suspending.
     */
    fun getDarkModeStatus(): Boolean

    fun setDarkModeStatus(status: Boolean)
}
