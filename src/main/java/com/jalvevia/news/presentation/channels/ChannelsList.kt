/*
 * Shows channels as a scrolling grid of ChannelItem tiles and passes tile and favourite clicks up
 * to the caller. The caller owns the scroll state.
 */
package com.jalvevia.news.presentation.channels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvevia.news.domain.model.Channel

@Composable
fun ChannelsList(
    channels: List<Channel>,
    onChannelClick: (Channel) -> Unit,
    listState: LazyGridState,
    onFavouriteClick: (Int, Boolean) -> Unit,
) {
    // GridCells.Adaptive fits as many columns of at least 100dp as the width allows. For example,
    // a 360dp screen leaves 352dp after padding, which gives (352 + 10) / 110 = 3 columns.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(100.dp),
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(4.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Channel ids serve as item keys, so they must be unique within the list. The remembered
        // lambdas stay the same instance across recompositions, so each tile's callback changes
        // only when its inputs do.
        items(
            items = channels,
            key = { it.id }
        ) { channel ->
            ChannelItem(
                channel,
                remember(onChannelClick, channel) { { onChannelClick.invoke(channel) } },
                remember(onFavouriteClick) { { id: Int, isFavourite: Boolean -> onFavouriteClick.invoke(id, isFavourite) } }
            )
        }
    }
}
