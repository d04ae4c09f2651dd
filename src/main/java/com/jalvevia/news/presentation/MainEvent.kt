/*
 * Two events: one asks for the dark-mode status, and the other sets it to a given Boolean.
 */
package com.jalvevia.news.presentation

sealed class MainEvent {
    data object GetDarkModeStatus: MainEvent()
    data class SetDarkModeStatus(val status: Boolean): MainEvent()
}
