/*
 * Loads a category's second-level subcategories through SubTwoViewModel and shows them in an
 * adaptive grid with a toggleable search filter and a scroll-to-top button. SubCategoryTwoRoute
 * collects the view model's uiState, sends one GetCategories event and hands plain callbacks to
 * SubCategoryTwoScreen. That screen switches on the Error, Loading and Success states. In Success
 * it keeps a local copy of the category list: SearchField overwrites the copy on each query, and
 * observeSearchState puts the full list back whenever new data arrives or search visibility flips.
 */
package com.jalvevia.news.presentation.sub_category_two

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.jalvevia.news.common.presentation.ErrorScreen
import com.jalvevia.news.common.presentation.LoadingProgress
import com.jalvevia.news.common.presentation.SearchBar
import com.jalvevia.news.common.presentation.SubCategoryTwoItem
import com.jalvevia.news.common.presentation.ext.canGoBack
import com.jalvevia.news.domain.model.SubCategoryTwo
import com.jalvevia.news.presentation.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun SubCategoryTwoRoute(
    model: SubTwoViewModel = hiltViewModel(),
    subCategoryId: Int,
    subCategoryTitle: String,
    navHostController: NavHostController,
) {

    // Collecting as Compose state makes each new uiState emission recompose the screen below.
    val state = model.uiState.collectAsState()

    // A constant key makes the fetch run once when the route enters composition, not again on each
    // recomposition.
    LaunchedEffect(key1 = true) {
        model.onEvent(SubTwoEvent.GetCategories(subCategoryId))
    }

    // A click navigates to the channels route with the id and the URI-encoded name as path
    // segments, so id 7 with name "A/B" appends "/7/A%2FB" and the slash cannot split the path.
    // Retry sends Refresh rather than GetCategories.
    SubCategoryTwoScreen(
        state = state.value,
        onCategoryClick = { category ->
            navHostController.navigate(Screen.Channels.route + "/${category.id}/${Uri.encode(category.name)}")
        },
        onRetry = { model.onEvent(SubTwoEvent.Refresh(subCategoryId)) },
        onNavigateUp = { if (navHostController.canGoBack) navHostController.navigateUp() },
        categoryTitle = subCategoryTitle
    )

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SubCategoryTwoScreen(
    state: SubTwoUiState = SubTwoUiState.Loading,
    categoryTitle: String,
    onCategoryClick: (SubCategoryTwo) -> Unit,
    onRetry: () -> Unit,
    onNavigateUp: () -> Unit
) {
    // The grid state is held here because the grid scrolls it, the up-button test reads it and
    // scrollToTop drives it.
    val listState: LazyGridState = rememberLazyGridState()
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // This uses plain remember, so search visibility survives recomposition but resets when the
    // screen leaves composition.
    val isSearchVisible = remember {
        mutableStateOf(false)
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = 12.dp,
                start = 12.dp,
                end = 12.dp
            ),
        topBar = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The Box overlays the search toggle on the app bar and aligns it to CenterEnd,
                // since the toggle is not passed as an app bar action.
                CenterAlignedTopAppBar(title = {
                    SubCategoryTitle(text = categoryTitle)
                }, navigationIcon = { SubCategoryNavigationIcon(onNavigateUp) })
                Icon(
                    imageVector = if (isSearchVisible.value) Icons.Outlined.Close else Icons.Outlined.Search,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(4.dp))
                        .clickable {
                            // Flipping visibility also restarts the LaunchedEffect in the Success
                            // branch, which restores the full list.
                            isSearchVisible.toggleSearchVisible()
                        }
                        .align(Alignment.CenterEnd)
                )
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center,
        ) {
            // Error shows its message with a retry hook and Loading shows a spinner. Only Success
            // builds the grid and the search state.
            when (state) {
                is SubTwoUiState.Error -> ErrorScreen(message = state.error, onRetry = onRetry)
                SubTwoUiState.Loading -> LoadingProgress()
                is SubTwoUiState.Success -> {

                    // This is remembered without a key, so it takes only the first Success list.
                    // Later Success states reach it through the effect below. Leaving this branch,
                    // for example through Loading, discards it.
                    val categories = remember {
                        mutableStateOf(state.categories)
                    }

                    // Keyed on both values, the effect reruns on new data or on every search
                    // toggle, so the grid never keeps a stale filter.
                    LaunchedEffect(key1 = state, key2 = isSearchVisible.value) {
                        state.observeSearchState(categories, isSearchVisible)
                    }

                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // When hidden, SearchField leaves composition, which drops the typed query
                        // along with it.
                        AnimatedVisibility(visible = isSearchVisible.value) {
                            SearchField(state, categories)
                        }

                        // The grid reads categories.value, so every filter write recomposes it.
                        SubCategoriesList(categories.value, listState, onCategoryClick)

                    }

                    // derivedStateOf limits recomposition to the moment the boolean flips, rather
                    // than every change of the first visible index while scrolling.
                    val shouldShowUpButton by remember {
                        derivedStateOf {
                            listState.shouldShowUpButton()
                        }
                    }

                    if (shouldShowUpButton)
                        FloatingActionButton(
                            onClick = { scrollToTop(coroutineScope, listState) },
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(16.dp)
                        ) { scrollUpIcon() }

                }
            }
        }
    }
}

@Composable
private fun SubCategoriesList(
    categories: List<SubCategoryTwo>,
    state: LazyGridState,
    onCategoryClick: (SubCategoryTwo) -> Unit
) {
    // Adaptive columns fit as many cells of at least 140dp as the width allows. With 10dp spacing,
    // a 300dp width gives (300+10)/(140+10) = 2 columns.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(140.dp),
        state = state,
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Items are keyed by category id, so ids in one list must be unique. Stable keys keep item
        // identity and scroll position when filtering removes entries.
        items(
            count = categories.size,
            key = { categoryKey(categories[it]) }) { index ->
            SubCategoryTwoItem(categories[index]) { onCategoryClick(categories[index]) }
        }
    }
}

@Composable
private fun SubCategoryTitle(text: String) {
    Text(text = text)
}

@Composable
private fun SubCategoryNavigationIcon(onNavigateUp: () -> Unit) {
    Icon(
        Icons.Outlined.Close,
        contentDescription = null,
        modifier = Modifier.clickable { onNavigateUp() }
    )
}

@Composable
private fun SearchField(
    state: SubTwoUiState.Success,
    categories: MutableState<List<SubCategoryTwo>>
) {
    // Keyed on the state, so new data also clears the typed query, matching the full list that
    // observeSearchState restores.
    key(state) {
        // Each query filters the full state list, not the current filtered one, so deleting
        // characters widens the results again. An empty query matches everything, because every
        // name contains the empty string. The match ignores case, so "sp" matches "Sports".
        SearchBar { query ->
            categories.value = state.categories.filter {
                it.name.contains(query, ignoreCase = true)
            }
        }
    }
}

/**
 * This flips the shared search-visibility flag, which drives both the icon choice and the field's
 * visibility.
 */
private fun MutableState<Boolean>.toggleSearchVisible() {
    value = !value
}

/**
 * Shows the full list again. Runs when new data arrives or the search field is toggled: a field
 * that opens starts empty and a closed one filters nothing, so both cases want every category.
 */
@Suppress("UNUSED_PARAMETER")
private fun SubTwoUiState.Success.observeSearchState(
    categories: MutableState<List<SubCategoryTwo>>,
    isSearchVisible: MutableState<Boolean>
) {
    categories.value = this.categories
}

/**
 * True once the first item has scrolled out of view.
 */
private fun LazyGridState.shouldShowUpButton(): Boolean = firstVisibleItemIndex > 0

/**
 * The launch is needed because animateScrollToItem suspends and the click handler cannot. Tying it
 * to the composition's scope cancels the animation if the screen leaves.
 */
private fun scrollToTop(coroutineScope: CoroutineScope, listState: LazyGridState) {
    coroutineScope.launch {
        listState.animateScrollToItem(0)
    }
}

/**
 * The key uses only the id, so two categories with the same id but different names count as the
 * same grid item.
 */
private fun categoryKey(category: SubCategoryTwo): Int = category.id
