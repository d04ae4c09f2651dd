/*
 * Actions sent to NewsViewModel.onEvent; GetNews and Refresh both run the same reload.
 */
package com.jalvevia.news.presentation.news

sealed class NewsEvent {
    data object GetNews : NewsEvent()
    data object Refresh : NewsEvent()
}
