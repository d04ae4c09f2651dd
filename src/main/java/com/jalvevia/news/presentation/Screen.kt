/*
 * Closed set of navigation destinations, each a singleton object carrying the route string used to
 * navigate to it, so a `when` over a Screen can cover every case without an else branch.
 */
package com.jalvevia.news.presentation

sealed class Screen(val route: String) {
    data object News : Screen("news")
    data object Matches : Screen("matches")
    data object Favourites : Screen("favourites")
    data object Home : Screen("home")

    data object Channels : Screen("channels")

    data object SubCategoryOne : Screen("sub_category_one")
    data object SubCategoryTwo : Screen("sub_category_two")
    data object Article : Screen("article")
    data object About : Screen("about")
}
