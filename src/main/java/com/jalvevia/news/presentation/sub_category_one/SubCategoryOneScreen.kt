/*
 * Shows the sub-categories of one main category as a searchable grid. SubCategoryOneRoute connects
 * the view model's state flow and the navigation controller to a stateless SubCategoryOneScreen,
 * which draws an error, loading or success view depending on the state. In the success view, a
 * local copy of the category list is what the grid renders. The search field overwrites that copy
 * with filtered results, and an effect restores the full list. The grid's scroll state is held
 * above the `when`, so the scroll-to-top button and the grid share the same position.
 */
package com.jalvevia.news.presentation.sub_category_one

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
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.jalvevia.news.common.presentation.ErrorScreen
import com.jalvevia.news.common.presentation.LoadingProgress
import com.jalvevia.news.common.presentation.SearchBar
import com.jalvevia.news.common.presentation.SubCategoryOneItem
import com.jalvevia.news.common.presentation.ext.canGoBack
import com.jalvevia.news.domain.model.SubCategoryOne
import com.jalvevia.news.presentation.Screen
import kotlinx.coroutines.launch

/**
 * Takes the main category's id and title from the caller. It uses the id to load and reload data,
 * and shows the title in the top bar.
 */
@Composable
fun SubCategoryOneRoute(
     model: SubOneViewModel = hiltViewModel(),
     mainCategoryId: Int,
     mainCategoryTitle:String,
     navHostController: NavHostController
) {
     val state by model.uiState.collectAsState()
     // The key `true` never changes, so the initial load is requested once each time this route
     // enters composition, not on every recomposition.
     LaunchedEffect(true) {
          model.onEvent(SubOneEvent.GetCategories(mainCategoryId))
     }
     // For a category with id 7 named "Arts & Culture", the route built here is the
     // sub-category-two route followed by "/7/Arts%20%26%20Culture". Uri.encode escapes the name
     // so that spaces, slashes or ampersands cannot break the path segments.
     SubCategoryOneScreen(
          state = state,
          categoryTitle = mainCategoryTitle,
          onCategoryClick = {
               navHostController.navigate(Screen.SubCategoryTwo.route + "/" + it.id+"/"+Uri.encode(it.name))
          },
          onRetry = {
               model.onEvent(SubOneEvent.Refresh(mainCategoryId))
          },
          onNavigateUp = {
               if (navHostController.canGoBack) {
                    // Navigation only happens when canGoBack reports true, so tapping Close when
                    // canGoBack is false does nothing.
                    navHostController.navigateUp()
               }
          }
     )
}

/**
 * Holds no data of its own besides UI flags. Every action is passed up through the callbacks, and
 * what it draws depends only on `state`.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SubCategoryOneScreen(
     state: SubOneUiState = SubOneUiState.Loading,
     categoryTitle:String,
     onCategoryClick:(SubCategoryOne)->Unit,
     onRetry: () -> Unit,
     onNavigateUp:()->Unit
){
     // Created outside the `when`, so the same grid state object is used again each time the
     // success view appears.
     val listState = rememberLazyGridState()
     val scope = rememberCoroutineScope()
     // Controls the search field's visibility and the search icon. It also acts as a key for the
     // effect that restores the full list.
     var isSearchVisible by remember {
          mutableStateOf(false)
     }
     Scaffold(
          modifier = Modifier
               .fillMaxSize()
               .padding(start = 12.dp, top = 12.dp, end = 12.dp),
          topBar = {
               Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
               ) {
                    CenterAlignedTopAppBar(
                         title = {
                              Text(categoryTitle)
                         },
                         navigationIcon = {
                              Icon(
                                   Icons.Outlined.Close,
                                   contentDescription = null,
                                   modifier = Modifier.clickable {
                                        onNavigateUp()
                                   }
                              )
                         }
                    )
                    // Drawn on top of the app bar at its end edge rather than as an app bar
                    // action. It shows Close while the search field is open.
                    Icon(
                         imageVector = if (isSearchVisible) Icons.Outlined.Close else Icons.Outlined.Search,
                         contentDescription = null,
                         modifier = Modifier
                              .clip(RoundedCornerShape(4.dp))
                              .clickable {
                                   isSearchVisible = !isSearchVisible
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
               contentAlignment = Alignment.Center
          ) {
               // Each of the three states replaces the whole content area, so only one of the
               // error, loading or success views is shown at a time.
               when (state) {
                    is SubOneUiState.Error -> {
                         ErrorScreen(
                              message = state.error,
                              onRetry = onRetry
                         )
                    }

                    SubOneUiState.Loading -> {
                         LoadingProgress()
                    }

                    is SubOneUiState.Success -> {
                         // Remembered with no key, so a new Success value does not reset it during
                         // composition. The effect below copies the fresh list in after
                         // composition, so the previous list can show for one frame.
                         var categories by remember {
                              mutableStateOf(state.categories)
                         }
                         // Reset the shown list when new data arrives or the search field is toggled
                         LaunchedEffect(key1 = state, key2 = isSearchVisible) {
                              categories = state.categories
                         }
                         Column(
                              modifier = Modifier.fillMaxSize(),
                              horizontalAlignment = Alignment.CenterHorizontally,
                              verticalArrangement = Arrangement.Top
                         ) {
                              AnimatedVisibility(visible = isSearchVisible) {
                                   // Filtering always starts from the full state.categories, not
                                   // from the list already filtered. This means deleting
                                   // characters widens the results again.
                                   SearchField(state) { searchTxt ->
                                        categories = state.categories.filter {
                                             // The match is a substring match that ignores case.
                                             // For example, "sp" keeps both "Sports" and
                                             // "Esports". An empty query keeps every item.
                                             it.name.contains(searchTxt, ignoreCase = true)
                                        }
                                   }
                              }
                              SubCategoriesList(categories = categories, state = listState, onCategoryClick = onCategoryClick)
                         }
                         // Scroll-to-top button appears once the list has been scrolled
                         val showUpButton = remember {
                              // derivedStateOf makes recomposition happen only when this boolean
                              // flips, not on every change to the scroll index.
                              derivedStateOf { listState.firstVisibleItemIndex > 0 }
                         }
                         if (showUpButton.value) {
                              // animateScrollToItem is a suspend function, so it runs in the
                              // composition-scoped coroutine scope. That scope is cancelled if the
                              // screen leaves composition.
                              FloatingActionButton(
                                   onClick = { scope.launch { listState.animateScrollToItem(0) } },
                                   modifier = Modifier
                                        .align(Alignment.BottomEnd)
                                        .padding(16.dp)
                              ) {
                                   Icon(
                                        imageVector = Icons.Outlined.KeyboardArrowUp,
                                        contentDescription = null
                                   )
                              }
                         }
                    }
               }
          }

     }
}


/**
 * Renders whatever list it is given and does no filtering of its own. The caller passes in the
 * scroll state so that it can drive the scroll-to-top button.
 */
@Composable
private fun SubCategoriesList(
     categories: List<SubCategoryOne>,
     state: LazyGridState,
     onCategoryClick: (SubCategoryOne) -> Unit
) {
     // Adaptive columns are each at least 140dp wide. For example, a 336dp grid gets two columns,
     // because three would need 3×140 plus 2×10 of spacing, which is 440dp.
     LazyVerticalGrid(
          columns = GridCells.Adaptive(140.dp),
          state = state,
          contentPadding = PaddingValues(horizontal = 0.dp, vertical = 16.dp),
          verticalArrangement = Arrangement.spacedBy(10.dp),
          horizontalArrangement = Arrangement.spacedBy(10.dp),
     ) {

          // Items are keyed by id, so ids must be unique within the list, because the lazy grid
          // rejects duplicate keys. These keys also let items keep their state when a filter
          // reorders or removes others.
          items(categories, key = { it.id }) { category ->
               SubCategoryOneItem(category = category) { onCategoryClick(category) }
          }
     }
}

/**
 * Takes the Success state only to use it as a key. The search text itself is sent out through
 * onSearch.
 */
@Composable
private fun SearchField(
     state: SubOneUiState.Success,
     onSearch: (String) -> Unit
) {
     // Keyed on the state, so new data also clears the typed query, matching the full list the
     // screen's effect restores.
     key(state) {
          SearchBar(onSearch = onSearch)
     }
}
