/*
 * Shows an About screen that follows a ViewModel's state and picks one of three views: a progress
 * indicator, an error view with retry, or a list of support links. AboutRoute collects uiState and
 * turns a retry into AboutEvent.Refresh. AboutScreen chooses the view for the current state.
 * SupportLinksListWithHeader puts two header items first, then one row per link, and each click
 * opens that link's URL through IntentUtils.
 */
package com.jalvevia.news.presentation.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.jalvevia.news.common.presentation.ErrorScreen
import com.jalvevia.news.common.presentation.LoadingProgress
import com.jalvevia.news.common.util.IntentUtils
import com.jalvevia.news.domain.model.Link

/**
 * About screen entry point
 *
 * @param model - About ViewModel
 */
@Composable
fun AboutRoute(model: AboutViewModel = hiltViewModel()) {
    // The delegate re-reads the collected state, so each new value emitted by uiState recomposes
    // AboutScreen.
    val uiState by model.uiState.collectAsState()

    // The trailing lambda is onRetry, so tapping retry in the error view sends Refresh to the
    // ViewModel.
    AboutScreen(uiState) { model.onEvent(AboutEvent.Refresh) }
}

@Composable
private fun AboutScreen(
    uiState: AboutUiState = AboutUiState.Loading,
    onRetry: () -> Unit
) {
    // The outer padding leaves the bottom edge at zero, and innerPadding from Scaffold keeps the
    // content clear of the top bar.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 6.dp,
                top = 12.dp,
                end = 6.dp
            ),
        topBar = { AboutHeader() }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.Center
        ) {
            // The context is read here in composable scope because composition locals cannot be
            // read inside the plain click lambda below.
            val context = LocalContext.current
            // Each is-check smart-casts uiState, which is what makes uiState.error and
            // uiState.links readable in the branches.
            when (uiState) {
                is AboutUiState.Loading -> LoadingProgress()
                is AboutUiState.Error -> ErrorScreen(message = uiState.error, onRetry = onRetry)
                is AboutUiState.Success -> {
                    SupportLinksListWithHeader(links = uiState.links) { link ->
                        IntentUtils.openExternalLink(context, link.link)
                    }
                }
            }
        }
    }
}

@Composable
private fun SupportLinksListWithHeader(
    modifier: Modifier = Modifier,
    links: List<Link>,
    onLinkClick: (Link) -> Unit
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Add header
        item { AboutHeader() }

        // Add the important links header
        item { LinksHeader() }

        // Keying by link.id keeps each row's identity across list updates, and duplicate ids make
        // LazyColumn throw.
        items(
            items = links,
            key = { link -> link.id }
        ) { link ->
            LinkItem(link) { onLinkClick(link) }
        }
    }
}

@Composable
private fun AboutHeader(modifier: Modifier = Modifier) {
    // Padding comes after width, so it sits inside the 240dp slot and the visible card is 240 −
    // 2×16 = 208dp wide.
    Card(
        modifier = modifier
            .width(240.dp)
            .padding(
                all = 16.dp
            )
    ) {
        // The text gets another 16dp on each side, which leaves it 208 − 32 = 176dp to wrap in.
        Text(
            modifier = Modifier.padding(all = 16.dp).fillMaxWidth(),
            text = stringResource(R.string.about_text),
            textAlign = TextAlign.Center
        )
    }
}
