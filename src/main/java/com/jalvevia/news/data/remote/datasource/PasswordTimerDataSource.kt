package com.jalvevia.news.data.remote.datasource

import com.jalvevia.news.data.remote.model.PasswordTimerDto

/**
 * Despite the name, returns the whole PasswordTimerDto, not just an hour.
 */
interface PasswordTimerDataSource {
    suspend fun getHour() : PasswordTimerDto
}
