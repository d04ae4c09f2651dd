package com.jalvevia.news.domain.repository

interface SettingsRepository {
    /**
     * A property, so reads and writes happen directly, without suspending.
     */
    var darkModeStatus: Boolean
}
