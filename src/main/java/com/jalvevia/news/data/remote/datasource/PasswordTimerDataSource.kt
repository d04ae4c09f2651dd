/*
 * Declares a single suspend call returning one password timer record.
 */
package com.jalvevia.news.data.remote.datasource

import com.jalvevia.news.data.remote.model.PasswordTimerDto

interface PasswordTimerDataSource {
    suspend fun getPasswordTimer() : PasswordTimerDto
}
