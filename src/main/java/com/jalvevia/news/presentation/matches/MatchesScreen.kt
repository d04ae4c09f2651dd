/*
 * Shows the matches page. MatchesRoute gets a Hilt view model, watches its UI state and passes it
 * to the private MatchesScreen, which shows an error, loading or success view. A retry from the
 * error view goes back to the view model as a Refresh event, and the screen shows whatever state
 * the view model produces next. On first composition the route may also show an interstitial ad,
 * depending on a remote config flag.
 */
package com.jalvevia.news.presentation.matches

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvevia.news.R
import com.jalvevia.news.common.ads.AdsManager
import com.jalvevia.news.common.presentation.ErrorScreen
import com.jalvevia.news.common.presentation.LoadingProgress
import com.jalvevia.news.common.remoteconfig.RemoteConfigManager
import com.jalvevia.news.domain.model.Match

@Composable
fun MatchesRoute(model: MatchesViewModel = hiltViewModel()) {
    // Each new value from the view model's state flow recomposes the route with the latest state.
    val state by model.uiState.collectAsState()
    val context = LocalContext.current
    // The constant key runs this effect once when the route enters composition, so the ad check
    // does not repeat when the state changes.
    LaunchedEffect(true) {
        if (RemoteConfigManager.isMatchesAdEnabled()) {
            AdsManager().showInterstitialAd(context)
        }
    }
    // The trailing lambda becomes onRetry, and only the error branch calls it.
    MatchesScreen(state) {
        model.onEvent(MatchesEvent.Refresh)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MatchesScreen(state: MatchesUiState = MatchesUiState.Loading, onRetry: () -> Unit) {
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 6.dp, top = 12.dp, end = 6.dp),
        topBar = {
            TopAppBar(title = { Text(text = stringResource(R.string.matches)) })
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopCenter
        ) {
            // Each is check smart-casts state, which makes error and matches available in their
            // branches.
            when (state) {
                is MatchesUiState.Error -> {
                    ErrorScreen(modifier = Modifier.align(Alignment.Center), message = state.error, onRetry = onRetry)
                }

                is MatchesUiState.Loading -> {
                    LoadingProgress(modifier = Modifier.align(Alignment.Center))
                }

                is MatchesUiState.Success -> {
                    // An empty successful result shows a message instead of an empty list.
                    if (state.matches.isNotEmpty())
                        MatchesList(state.matches)
                    else
                        NoMatches()
                }
            }
        }
    }
}

@Composable
fun MatchesList(matches: List<Match>) {
    // Rows are composed lazily, and with no key each row is tracked by its position in the list.
    LazyColumn {
        items(matches) { match ->
            MatchItem(match = match)
        }
    }
}

@Composable
fun NoMatches() {
    // With no size modifier the column only wraps its text, so the parent Box places it at the top
    // center.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.no_matches_today),
            textAlign = TextAlign.Center
        )
    }
}
