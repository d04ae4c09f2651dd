/*
 * Lists the actions the channels screen can send: loading or refreshing a category, and setting
 * favourites.
 */
package com.jalvevia.news.presentation.channels

sealed class ChannelsEvent {
    data class LoadChannels(val categoryId: Int) : ChannelsEvent()
    data class Refresh(val categoryId: Int) : ChannelsEvent()
    data class UpdateFavouriteStatus(val channelId: Int, val isFavourite: Boolean) : ChannelsEvent()
}
