/*
 * Shows the news feed as a screen driven by a view model's state. NewsRoute collects the state and
 * turns article taps into navigation and retries into refresh events. NewsScreen shows an error, a
 * spinner or the list, depending on the state. NewsSection keeps one scroll state, which both the
 * list and a scroll-to-top button use. NewsList lays the articles out as a large lead card, then a
 * horizontal row, then regular cards.
 */
package com.jalvevia.news.presentation.news

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.jalvevia.news.common.presentation.ErrorScreen
import com.jalvevia.news.common.presentation.LoadingProgress
import com.jalvevia.news.domain.model.Article
import com.jalvevia.news.presentation.Screen
import kotlinx.coroutines.launch

@Composable
fun NewsRoute(
    model: NewsViewModel = hiltViewModel(),
    navHostController: NavHostController
) {
    // collectAsState recomposes NewsScreen each time uiState emits a new value, so the branch
    // chosen below always follows the latest state.
    val uiState by model.uiState.collectAsState()
    NewsScreen(
        state = uiState,
        onArticleClick = { article ->
            navHostController.run {
                // Hand the selected article to the detail screen via the saved state
                currentBackStackEntry?.savedStateHandle?.set("article", article)
                // The handle is set before navigate(), so the article goes on the entry that is
                // still current: this news screen's entry, which stays below the article screen on
                // the back stack.
                navigate(Screen.Article.route)
            }
        },
        onReload = { model.onEvent(NewsEvent.Refresh) }
    )
}

@Composable
fun NewsScreen(
    state: NewsUiState = NewsUiState.Loading,
    onArticleClick: (Article) -> Unit,
    onReload: () -> Unit
) {
    // The 6dp side margins and 12dp top margin wrap the whole Scaffold. The bottom margin is 0, so
    // content can reach the bottom edge.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 6.dp,
                end = 6.dp,
                top = 12.dp,
                bottom = 0.dp
            ),
        topBar = {}
    ) { paddingValue ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValue),
            contentAlignment = Alignment.Center
        ) {
            // The retry button calls onReload, which NewsRoute maps to NewsEvent.Refresh. A later
            // state emitted by the view model then swaps this branch out.
            when (state) {
                is NewsUiState.Error -> ErrorScreen(
                    message = state.error,
                    onRetry = onReload
                )
                is NewsUiState.Loading -> LoadingProgress()
                is NewsUiState.Success -> NewsSection(
                    news = state.news,
                    onArticleClick = onArticleClick
                )
                else -> Unit
            }
        }
    }
}

@Composable
fun NewsSection(
    news: List<Article>,
    modifier: Modifier = Modifier,
    onArticleClick: (Article) -> Unit
) {
    // The list state is kept here instead of inside NewsList because the button below must read
    // and drive the same scroll position.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        NewsList(
            news = news,
            modifier = Modifier.fillMaxSize(),
            onArticleClick = onArticleClick,
            listState = listState
        )
        // derivedStateOf recomposes only when the boolean flips, not on every scroll frame. For
        // example, scrolling from item 0 to 1 shows the button, but moving from 3 to 4 causes no
        // recomposition.
        val showButton by remember {
            derivedStateOf {
                listState.firstVisibleItemIndex > 0
            }
        }
        if (showButton) {
            FloatingActionButton(
                onClick = {
                    coroutineScope.launch {
                        // animateScrollToItem suspends, so it runs in a scope tied to this
                        // composable, and leaving composition cancels the scroll.
                        listState.animateScrollToItem(index = 0)
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowUp,
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
private fun NewsList(
    news: List<Article>,
    modifier: Modifier = Modifier,
    onArticleClick: (Article) -> Unit,
    listState: LazyListState
) {
    LazyColumn(
        modifier = modifier,
        state = listState,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Articles are keyed by id. Compose requires lazy keys to be unique, so two articles
        // sharing an id make the list throw.
        itemsIndexed(
            items = news,
            key = { _, it ->
                it.id
            }
        ) { index, article ->
            if (index == 0) {
                // The lambda is remembered with the callback and article as keys. It keeps the
                // same instance across recompositions unless one of them changes, which lets the
                // card skip recomposing.
                val onClick = remember(onArticleClick, article) {
                    {
                        onArticleClick(article)
                    }
                }
                SpecialArticleItem(
                    article = article,
                    onClick = onClick
                )
            } else if (index == 1) {
                // Items 1 to 3 are shown together in a horizontal row
                LazyRow(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    item {
                        val onClick = remember(onArticleClick, article) {
                            {
                                onArticleClick(article)
                            }
                        }
                        SubSpecialArticleItem(
                            article = article,
                            onClick = onClick
                        )
                    }
                    // These bounds checks keep the row short on small lists. With two articles,
                    // index + 1 = 2 is not below 2, so the row holds one card. With three
                    // articles, it holds two.
                    if (index + 1 < news.size)
                        item {
                            // Unlike the first row card, these click lambdas are not remembered,
                            // so a new one is made on every composition of the row.
                            SubSpecialArticleItem(
                                article = news[index + 1],
                                onClick = { onArticleClick(news[index + 1]) }
                            )
                        }
                    if (index + 2 < news.size)
                        item {
                            SubSpecialArticleItem(
                                article = news[index + 2],
                                onClick = { onArticleClick(news[index + 2]) }
                            )
                        }
                }
            } else if (index in 4 until news.size) {
                // This branch starts at index 4. Indexes 2 and 3 match no branch and emit nothing
                // in the column, because their articles were already placed in the row built at
                // index 1.
                val onClick = remember(onArticleClick, article) {
                    {
                        onArticleClick(article)
                    }
                }
                // All articles from index 4 onward use the regular card, in list order.
                ArticleItem(
                    article = article,
                    onClick = onClick
                )
            }
        }
    }
}
