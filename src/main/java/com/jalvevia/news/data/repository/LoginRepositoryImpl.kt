/*
 * Wraps two remote data sources as LiveData for the login flow: one checks a password, the other
 * reads a timer value. Each call emits exactly one value and turns any failure into a fixed
 * fallback rather than an error.
 */
package com.jalvevia.news.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.jalvevia.news.data.remote.datasource.CheckPasswordDataSource
import com.jalvevia.news.data.remote.datasource.PasswordTimerDataSource
import com.jalvevia.news.domain.repository.LoginRepository
import javax.inject.Inject

class LoginRepositoryImpl @Inject constructor(
    private val checkPasswordDataSource: CheckPasswordDataSource,
    private val passwordTimerDataSource: PasswordTimerDataSource

) : LoginRepository {

    override suspend fun checkPassword(password: String): LiveData<Boolean> {
        // The request runs only once the returned LiveData gets an active observer, not when this
        // method is called.
        return liveData {
            try {
                val response = checkPasswordDataSource.checkPassword(password)
                // Only the exact string "true" counts as a match, so "True", "false" or a null
                // message all emit false.
                emit(response.message == "true")
            } catch (_: Exception) {
                // A failed check is no match, so the caller stops waiting and tells the user.
                emit(false)
            }
        }
    }

    override suspend fun getPasswordTimer(): LiveData<Int> {
        return liveData {
            try {
                val response = passwordTimerDataSource.getPasswordTimer()
                // A null hours field also emits 4, the same value as the failure path below.
                val duration = response.hours ?: 4
                emit(duration)
            } catch (_: Exception) {
                // A failed request falls back to 4 as well.
                emit(4)
            }
        }
    }
}
