/*
 * Shows the channels of one category. ChannelsRoute connects the view model to ChannelsScreen: it
 * starts the load once, may show an interstitial ad, and forwards retry, back and favourite events
 * as ChannelsEvent values. ChannelsScreen picks what to draw from the UI state: an error screen
 * with retry, a loading indicator, or a searchable channel grid. Search visibility is held above
 * that choice, while the query, the player-missing flag and the scroll state are remembered inside
 * the Success branch, so they are discarded whenever the state leaves Success. Tapping a channel
 * hands it to IntentUtils, and if no app can handle it, a dialog offers an external link instead.
 */
package com.jalvevia.news.presentation.channels

import android.content.ActivityNotFoundException
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.jalvevia.news.common.ads.AdsManager
import com.jalvevia.news.common.presentation.ErrorScreen
import com.jalvevia.news.common.presentation.LoadingProgress
import com.jalvevia.news.common.presentation.PlayerNotFoundDialog
import com.jalvevia.news.common.presentation.ext.canGoBack
import com.jalvevia.news.common.remoteconfig.RemoteConfigManager
import com.jalvevia.news.common.util.Constants
import com.jalvevia.news.common.util.IntentUtils
import kotlinx.coroutines.launch

@Composable
fun ChannelsRoute(
    model: ChannelsViewModel = hiltViewModel(),
    navHostController: NavHostController,
    categoryTitle: String,
    categoryId: Int,
) {
    // Each new uiState emission recomposes the route and passes the latest state down to
    // ChannelsScreen.
    val uiState by model.uiState.collectAsState()
    val context = LocalContext.current

    // The constant key runs this block when the route enters composition, not on every
    // recomposition, so loading and the ad are not triggered again by state updates.
    LaunchedEffect(key1 = true) {
        model.onEvent(ChannelsEvent.LoadChannels(categoryId = categoryId))
        // The ad is gated by remote config and is requested after the load event has already been
        // dispatched.
        if (RemoteConfigManager.isCategoryAdEnabled()) {
            AdsManager().showInterstitialAd(context)
        }
    }

    // The favourite callback sends the negated flag, so the event carries the desired new status.
    // For example, a tap on a channel with isFavourite true sends UpdateFavouriteStatus with
    // isFavourite false. Navigating up is skipped entirely when canGoBack is false.
    ChannelsScreen(
        state = uiState,
        onRetry = { model.onEvent(ChannelsEvent.Refresh(categoryId = categoryId)) },
        categoryTitle = categoryTitle,
        onNavigateUp = { navHostController.takeIf { it.canGoBack }?.popBackStack() },
        onFavouriteClick = { channelId, isFavourite ->
            model.onEvent(
                ChannelsEvent.UpdateFavouriteStatus(
                    channelId = channelId,
                    isFavourite = !isFavourite
                )
            )
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChannelsScreen(
    state: ChannelsUiState = ChannelsUiState.Loading,
    onRetry: () -> Unit,
    categoryTitle: String,
    onNavigateUp: () -> Unit,
    onFavouriteClick: (channelId: Int, isFavourite: Boolean) -> Unit,
) {
    // This is held outside the state switch, so the search toggle keeps its value across Loading,
    // Error and Success changes.
    var isSearchVisible by remember { mutableStateOf(false) }
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 12.dp, top = 12.dp, end = 12.dp),
        topBar = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The app bar and the search icon are stacked in the same Box, and the icon is
                // drawn on top at the centre-end edge.
                CenterAlignedTopAppBar(
                    title = { Text(text = categoryTitle) },
                    navigationIcon = {
                        IconButton(onClick = onNavigateUp) {
                            Icon(
                                imageVector = Icons.Outlined.ArrowBack,
                                contentDescription = null
                            )
                        }
                    }
                )

                // The icon shows Close while the field is open and Search while it is hidden.
                val icon = if (isSearchVisible) {
                    Icons.Outlined.Close
                } else {
                    Icons.Outlined.Search
                }

                // Clipping before clickable keeps the click ripple inside the rounded 4dp shape.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable { isSearchVisible = !isSearchVisible }
                        .align(Alignment.CenterEnd)
                )
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            // Any state other than the three handled here reaches the empty else branch and draws
            // nothing in the content area.
            when (state) {
                is ChannelsUiState.Error -> {
                    ErrorScreen(
                        message = state.error,
                        onRetry = onRetry,
                    )
                }

                is ChannelsUiState.Loading -> LoadingProgress()

                is ChannelsUiState.Success -> {
                    // This one grid state is shared by ChannelsList, the up-button visibility
                    // check and the scroll-to-top action.
                    val listState = rememberLazyGridState()
                    val coroutineScope = rememberCoroutineScope()
                    val context = LocalContext.current

                    var isPlayerNotFound by remember { mutableStateOf(false) }
                    // An empty query matches every name, because contains with an empty string is
                    // always true.
                    var query by remember { mutableStateOf("") }
                    // The search field's query narrows the list, new data included.
                    val channels = state.channels.filter { it.name.contains(query, ignoreCase = true) }

                    // Hiding the search clears the query, which restores the full list
                    LaunchedEffect(isSearchVisible) {
                        // This also runs on first composition, while the field is hidden, and then
                        // only re-assigns the already empty query.
                        if (!isSearchVisible) query = ""
                    }

                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        AnimatedVisibility(
                            visible = isSearchVisible
                        ) {
                            // Hiding the field clears the query, so reopening starts with an
                            // empty query, which matches the full list restored above.
                            OutlinedTextField(
                                value = query,
                                onValueChange = { text -> query = text },
                                modifier = Modifier.fillMaxWidth()
                            )
                        }

                        ChannelsList(
                            channels = channels,
                            onChannelClick = { channel ->
                                try {
                                    // Only ActivityNotFoundException is caught here; it raises the
                                    // dialog flag instead of crashing, and any other exception
                                    // propagates.
                                    IntentUtils.openChannel(context, channel.name, channel.link, state.xtreamInfo)
                                } catch (e: ActivityNotFoundException) {
                                    isPlayerNotFound = true
                                }
                            },
                            listState = listState,
                            onFavouriteClick = onFavouriteClick
                        )
                    }

                    // Both callbacks clear the flag, which closes the dialog; confirming also
                    // opens the external player link.
                    if (isPlayerNotFound) {
                        PlayerNotFoundDialog(
                            onDismissRequest = { isPlayerNotFound = false },
                            onConfirmation = {
                                isPlayerNotFound = false
                                IntentUtils.openExternalLink(context, Constants.TELEGORDA_PLAYER_LINK)
                            }
                        )
                    }

                    // derivedStateOf recomposes readers only when the boolean changes, not on
                    // every scroll. For example, moving from index 3 to 4 keeps it true, while
                    // returning to index 0 flips it to false.
                    val showUpButton by remember {
                        derivedStateOf {
                            listState.firstVisibleItemIndex > 0
                        }
                    }

                    if (showUpButton) {
                        // Align here refers to the content Box, so the button floats at its
                        // bottom-end corner above the list.
                        FloatingActionButton(
                            onClick = {
                                coroutineScope.launch {
                                    // animateScrollToItem suspends, so it runs in the
                                    // composition-bound scope, which is cancelled if this branch
                                    // leaves composition.
                                    listState.animateScrollToItem(0)
                                }
                            },
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(16.dp),
                            content = {
                                Icon(
                                    imageVector = Icons.Outlined.KeyboardArrowUp,
                                    contentDescription = null
                                )
                            }
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
