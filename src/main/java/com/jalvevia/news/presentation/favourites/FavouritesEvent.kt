/*
 * Actions sent to FavouriteChannelsViewModel.onEvent: reload favourites, or set one channel's
 * favourite flag.
 */
package com.jalvevia.news.presentation.favourites

sealed class FavouritesEvent {
    data object GetFavourites : FavouritesEvent()
    data class UpdateFavouriteStatus(val channelId: Int, val isFavourite: Boolean) :
        FavouritesEvent()
}
