/*
 * Actions the matches screen sends to MatchesViewModel.onEvent; both reload the list.
 */
package com.jalvevia.news.presentation.matches

sealed class MatchesEvent {
    data object GetMatches:MatchesEvent()
    data object Refresh:MatchesEvent()
}
