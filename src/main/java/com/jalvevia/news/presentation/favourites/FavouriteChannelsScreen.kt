/*
 * Shows the user's favourite channels as a scrollable grid, driven by a view model's UI state. The
 * route collects that state and passes it down with a favourite-toggle callback that sends an
 * update event back to the view model. The screen shows a spinner while loading, the channel grid
 * when there are favourites, or a centred message when there are none. Tapping a channel tries to
 * open it through an intent. If no app can handle it, a dialog offers an external link instead. A
 * scroll-to-top button appears once the grid has scrolled past its first item.
 */
package com.jalvevia.news.presentation.favourites

import android.content.ActivityNotFoundException
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvevia.news.R
import com.jalvevia.news.common.presentation.LoadingProgress
import com.jalvevia.news.common.presentation.PlayerNotFoundDialog
import com.jalvevia.news.common.util.Constants
import com.jalvevia.news.common.util.IntentUtils
import com.jalvevia.news.presentation.channels.ChannelsList
import kotlinx.coroutines.launch

@Composable
fun FavouriteChannelsRoute(
    model: FavouriteChannelsViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen each time the view model emits a new state.
    val uiState by model.uiState.collectAsState()

    // The callback gets the channel's current favourite flag and sends its negation: a click with
    // (7, true) sends UpdateFavouriteStatus(7, false).
    FavouriteChannelsScreen(
        state = uiState,
        onFavouriteClick = { id, isFavourite ->
            model.onEvent(FavouritesEvent.UpdateFavouriteStatus(id, !isFavourite))
        }
    )
}

/**
 * Defaults to Loading. Each branch draws into the Box below, aligned through its own modifier.
 */
@Composable
private fun FavouriteChannelsScreen(
    state: FavouritesUiState = FavouritesUiState.Loading,
    onFavouriteClick: (Int, Boolean) -> Unit,
) {
    Scaffold(
        topBar = {
            AppTopBarSmall(
                title = {
                    Text(stringResource(id = R.string.fav_channels))
                }
            )
        },
        modifier = Modifier
            .fillMaxSize()
            .padding(6.dp, 12.dp, 6.dp, 0.dp)
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .padding(it),
            contentAlignment = Alignment.TopCenter
        ) {
            // Any state other than Loading or Success renders nothing.
            when (state) {
                is FavouritesUiState.Loading -> {
                    LoadingProgress(Modifier.align(Alignment.Center))
                }

                is FavouritesUiState.Success -> {
                    if (state.channels.isNotEmpty()) {
                        // The grid state, coroutine scope and dialog flag are remembered only
                        // inside the non-empty branch. When the list empties they are dropped, so
                        // scroll position and the dialog flag start fresh when favourites
                        // reappear.
                        val listState = rememberLazyGridState()
                        val coroutineScope = rememberCoroutineScope()
                        val context = LocalContext.current
                        var isShowingPlayerDialog by remember { mutableStateOf(false) }

                        ChannelsList(
                            channels = state.channels,
                            onChannelClick = { channel ->
                                try {
                                    // When no installed app handles the channel intent, the
                                    // ActivityNotFoundException is caught. Instead of crashing,
                                    // the screen raises the player dialog.
                                    IntentUtils.openChannel(context, channel.name, channel.link, state.xtreamInfo)
                                } catch (e: ActivityNotFoundException) {
                                    isShowingPlayerDialog = true
                                }
                            },
                            listState = listState,
                            onFavouriteClick = onFavouriteClick
                        )

                        if (isShowingPlayerDialog) {
                            // Both dismissing and confirming clear the flag, so the dialog closes
                            // either way. Confirming also opens the link held in Constants first.
                            PlayerNotFoundDialog(
                                onDismissRequest = { isShowingPlayerDialog = false },
                                onConfirmation = {
                                    IntentUtils.openExternalLink(context, Constants.TELEGORDA_PLAYER_LINK)

                                    isShowingPlayerDialog = false
                                }
                            )
                        }

                        // derivedStateOf recomposes only when the boolean flips, not on every
                        // scroll change. Index 0 gives false, and index 3 gives true.
                        val showUpButton by remember {
                            derivedStateOf { listState.firstVisibleItemIndex > 0 }
                        }

                        if (showUpButton) {
                            FloatingActionButton(
                                onClick = {
                                    coroutineScope.launch {
                                        // animateScrollToItem suspends, so it runs in the
                                        // remembered scope rather than directly in the click
                                        // handler.
                                        listState.animateScrollToItem(0)
                                    }
                                },
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .padding(16.dp)
                            ) {
                                Icon(Icons.Filled.ArrowUpward, "Up")
                            }
                        }
                    } else {
                        // Reached when loading succeeded but the channel list is empty.
                        EmptyFavourites(Modifier.align(Alignment.Center))
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * Lays out a centred message inside a Column. The caller supplies the modifier that positions it.
 */
@Composable
fun EmptyFavourites(modifier: Modifier = Modifier) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.no_favourite_channels),
            textAlign = TextAlign.Center,
        )
    }
}
