/*
 * Pairs a route with Int ids for a title and its selected and unselected icons.
 */
package com.jalvevia.news.presentation

data class NavigationItem(
    val id: Int,
    val title: Int,
    val route: String,
    val selectedIconRes: Int,
    val unSelectedIconRes: Int,
)
