/*
 * Wraps a single Int hour count; data class equality compares only hours.
 */
package com.jalvevia.news.domain.model

data class PasswordTimer(val hours: Int)
