/*
 * Immutable pair of a Boolean result and an Int message code.
 */
package com.jalvevia.news.domain.model

data class PasswordCheck(val result: Boolean, val message: Int)
