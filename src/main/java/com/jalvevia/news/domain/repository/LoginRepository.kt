/*
 * Declares a password timer and a password check, each delivered as LiveData.
 */
package com.jalvevia.news.domain.repository

import androidx.lifecycle.LiveData

interface LoginRepository {
    suspend fun getPasswordTimer(): LiveData<@JvmSuppressWildcards Int>

    suspend fun checkPassword(password: String): LiveData<@JvmSuppressWildcards Boolean>
}
