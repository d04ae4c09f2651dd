/*
 * Shows the home list of news categories as a grid. HomeRoute collects the view model's UI state
 * and passes it to HomeScreen along with two callbacks: tapping a category navigates to the first
 * subcategory screen, and retry sends a Refresh event back to the view model. HomeScreen picks
 * loading, error or grid content from that state. The grid and the scroll-to-top button share one
 * grid state, so the button can see and change the grid's scroll position.
 */
package com.jalvevia.news.presentation.home

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.jalvevia.news.common.presentation.CategoryItem
import com.jalvevia.news.common.presentation.ErrorScreen
import com.jalvevia.news.common.presentation.LoadingProgress
import com.jalvevia.news.common.presentation.ext.findActivity
import com.jalvevia.news.domain.model.Category
import com.jalvevia.news.presentation.Screen
import kotlinx.coroutines.launch

@Composable
fun HomeRoute(
    model: HomeViewModel = hiltViewModel(),
    navHostController: NavHostController,
) {

    // collectAsState recomposes HomeRoute on every new state the view model emits.
    val uiState by model.uiState.collectAsState()

    HomeScreen(
        state = uiState,
        onCategoryClick = { category ->
            navHostController.navigate(
                "${Screen.SubCategoryOne.route}/${category.id}/${Uri.encode(category.name)}"
            )
        },
        onRetry = { model.onEvent(HomeEvent.Refresh) }
    )

}

@Composable
private fun HomeScreen(
    state: HomeUiState = HomeUiState.Loading,
    onCategoryClick: (Category) -> Unit = {},
    onRetry: () -> Unit = {},
) {

    val context = LocalContext.current

    // Back on the home screen closes the activity
    BackHandler {
        // findActivity may return null, and in that case the back press is consumed and nothing
        // happens.
        context.findActivity()?.finish()
    }

    // The grid state is created here rather than inside CategoriesList so the up button can read
    // and drive the same scroll position, which rememberLazyGridState also restores after a
    // configuration change.
    val listState = rememberLazyGridState()

    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {

        when (state) {
            is HomeUiState.Loading -> {
                LoadingProgress()
            }

            is HomeUiState.Error -> {
                ErrorScreen(message = state.error, onRetry = onRetry)
            }

            is HomeUiState.Success -> {

                CategoriesList(
                    categories = state.categories,
                    listState = listState,
                    onCategoryClick = onCategoryClick,
                )

                // derivedStateOf makes this recompose only when the boolean flips, not on every
                // scroll frame; scrolling from item 3 to item 4 changes nothing here.
                val showUpButton by remember {
                    derivedStateOf {
                        // While the first item is still partly visible, the index is 0, so the
                        // button stays hidden.
                        listState.firstVisibleItemIndex > 0
                    }
                }

                if (showUpButton) {
                    FloatingActionButton(
                        onClick = {
                            coroutineScope.launch {
                                // animateScrollToItem suspends, so it runs in the composition's
                                // scope, which is cancelled if the screen leaves composition.
                                listState.animateScrollToItem(0)
                            }
                        },
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(16.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowUpward,
                            contentDescription = "Go to top"
                        )
                    }
                }


            }

            else -> Unit

        }

    }


}

@Composable
private fun CategoriesList(
    categories: List<Category>,
    listState: LazyGridState,
    onCategoryClick: (Category) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Adaptive(140.dp),
        state = listState,
        contentPadding = PaddingValues(
            horizontal = 0.dp,
            vertical = 16.dp
        ),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(
            items = categories,
            key = { category -> category.id },
        ) { category ->
            CategoryItem(category = category) {
                onCategoryClick(category)
            }
        }
    }
}
