/*
 * Lists the two screen events; onEvent treats both as a reload of links.
 */
package com.jalvevia.news.presentation.about

sealed class AboutEvent {
    data object Refresh: AboutEvent()
    data object GetLinks: AboutEvent()
}
