/*
 * Result wrapper: either the loaded data or an error message.
 */
package com.jalvevia.news.common.util

sealed class Resource<T> {
    data class Success<T>(val data: T) : Resource<T>()
    data class Error<T>(val error: String) : Resource<T>()
}
