/*
 * Carries one nullable message string and nothing else.
 */
package com.jalvevia.news.data.remote.model

data class PasswordCheckDto(
    val message: String?
)
