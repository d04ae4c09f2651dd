/*
 * Carries one nullable hour count, null when the value is absent.
 */
package com.jalvevia.news.data.remote.model

data class PasswordTimerDto(
    val hours: Int?
)
