/*
 * Declares a suspend call that submits a password and returns the check result.
 */
package com.jalvevia.news.data.remote.datasource

import com.jalvevia.news.data.remote.model.PasswordCheckDto

interface CheckPasswordDataSource {
    suspend fun checkPassword(password: String): PasswordCheckDto
}
