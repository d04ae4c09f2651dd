/*
 * Draws a five-tab bottom bar driven by a NavHostController. On every recomposition the current
 * back-stack route picks the highlighted tab, so the highlight follows back presses and outside
 * navigation as well as taps. Tapping a tab navigates to its route unless that exact route is
 * already current.
 */
package com.jalvevia.news.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.jalvevia.news.R

/**
 * Order sets tab positions 0 to 4. The highlight compares the list index, but the icon swap
 * compares the item's id, so each id must equal its position for both to agree.
 */
private val bottomNavigationItems = listOf(
    NavigationItem(0, R.string.nav_home, Screen.Home.route, R.drawable.ic_filled_home, R.drawable.ic_outlined_home),
    NavigationItem(1, R.string.nav_favourites, Screen.Favourites.route, R.drawable.ic_filled_favorite, R.drawable.ic_outlined_favorite),
    NavigationItem(2, R.string.nav_matches, Screen.Matches.route, R.drawable.ic_filled_calendar, R.drawable.ic_outlined_calendar),
    NavigationItem(3, R.string.nav_news, Screen.News.route, R.drawable.ic_filled_article, R.drawable.ic_outlined_article),
    NavigationItem(4, R.string.nav_about, Screen.About.route, R.drawable.ic_filled_info, R.drawable.ic_outlined_info)
)

@Composable
fun BottomNavigation(modifier: Modifier = Modifier, navHostController: NavHostController) {
    // The starting 0 is overwritten on every composition below, so this value comes from the
    // route, not from remembered taps.
    val selectedItem = remember { mutableIntStateOf(0) }

    // Reading the entry as state makes this composable recompose whenever the destination changes.
    val navBackStackEntry = navHostController.currentBackStackEntryAsState()
    val screenDestination = navBackStackEntry.value?.destination?.route

    // Only the text before the first slash is matched, so "x/5" compares as "x". A null route
    // becomes the string "null" and, like any unknown route, selects Home.
    selectedItem.intValue = when (screenDestination.toString().substringBefore("/")) {
        // Sub-screens share a parent's tab: Channels lights Home, and Article lights News.
        Screen.Home.route, Screen.Channels.route -> 0
        Screen.Favourites.route -> 1
        Screen.Matches.route -> 2
        Screen.News.route, Screen.Article.route -> 3
        Screen.About.route -> 4
        else -> 0
    }

    NavigationBar(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        content = {
            bottomNavigationItems.forEachIndexed { index: Int, navigationItem: NavigationItem ->
                NavigationBarItem(
                    selected = selectedItem.intValue == index,

                    onClick = {
                        if (navHostController.currentDestination?.route.toString() != navigationItem.route) {
                            // The check compares full routes, so a tap from a route with arguments
                            // still navigates and pushes another entry.
                            navHostController.navigate(navigationItem.route)
                        }
                    },
                    icon = {
                        Icon(
                            painter = painterResource(if (selectedItem.intValue == navigationItem.id) navigationItem.selectedIconRes else navigationItem.unSelectedIconRes),
                            contentDescription = stringResource(navigationItem.title)
                        )
                    },
                    label = {
                        Text(
                            text = stringResource(navigationItem.title),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                )
            }
        }
    )
}
