/*
 * Two user actions the home screen sends to HomeViewModel.onEvent; both reload categories.
 */
package com.jalvevia.news.presentation.home

sealed class HomeEvent {
    data object Refresh : HomeEvent()
    data object GetCategories : HomeEvent()
}
