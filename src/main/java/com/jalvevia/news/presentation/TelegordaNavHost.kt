/*
 * Maps every route string to its screen and starts on Home. The five tab routes take no arguments.
 * The two sub-category routes and the channels route share an id-and-name path pattern that
 * categoryArguments types. The article route carries nothing in its path and reads its article
 * from the previous back-stack entry instead. Every screen that navigates further receives the
 * same navController.
 */
package com.jalvevia.news.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.jalvevia.news.presentation.about.AboutRoute
import com.jalvevia.news.presentation.channels.ChannelsRoute
import com.jalvevia.news.presentation.favourites.FavouriteChannelsRoute
import com.jalvevia.news.presentation.home.HomeRoute
import com.jalvevia.news.presentation.matches.MatchesRoute
import com.jalvevia.news.presentation.news.NewsRoute
import com.jalvevia.news.presentation.news.article_screen.ArticleRoute
import com.jalvevia.news.presentation.sub_category_one.SubCategoryOneRoute
import com.jalvevia.news.presentation.sub_category_two.SubCategoryTwoRoute

/**
 * The category routes take the id and name the screens navigate with, as in "channels/5/Sports".
 */
private val categoryArguments = listOf(
    navArgument("id") { type = NavType.IntType },
    navArgument("name") { type = NavType.StringType }
)

/**
 * The modifier goes straight to NavHost, so the weight the caller passes sizes the whole host.
 */
@Composable
fun TelegordaNavHost(navController: NavHostController, modifier: Modifier) {
    NavHost(
        navController = navController,
        startDestination = Screen.Home.route,
        modifier = modifier
    ) {
        composable(Screen.Home.route) {
            HomeRoute(navHostController = navController)
        }
        composable(Screen.Favourites.route) {
            FavouriteChannelsRoute()
        }
        composable(Screen.Matches.route) {
            MatchesRoute()
        }
        composable(Screen.News.route) {
            NewsRoute(navHostController = navController)
        }
        composable(Screen.About.route) {
            AboutRoute()
        }
        // If the arguments bundle is absent, the id falls back to 0 and the name to an empty
        // string; the two routes below use the same defaults.
        composable("${Screen.SubCategoryOne.route}/{id}/{name}", arguments = categoryArguments) { backStackEntry ->
            SubCategoryOneRoute(
                mainCategoryId = backStackEntry.arguments?.getInt("id") ?: 0,
                mainCategoryTitle = backStackEntry.arguments?.getString("name").orEmpty(),
                navHostController = navController
            )
        }
        composable("${Screen.SubCategoryTwo.route}/{id}/{name}", arguments = categoryArguments) { backStackEntry ->
            SubCategoryTwoRoute(
                subCategoryId = backStackEntry.arguments?.getInt("id") ?: 0,
                subCategoryTitle = backStackEntry.arguments?.getString("name").orEmpty(),
                navHostController = navController
            )
        }
        // Here the id goes to categoryId and the name to categoryTitle for the channel list.
        composable("${Screen.Channels.route}/{id}/{name}", arguments = categoryArguments) { backStackEntry ->
            ChannelsRoute(
                navHostController = navController,
                categoryTitle = backStackEntry.arguments?.getString("name").orEmpty(),
                categoryId = backStackEntry.arguments?.getInt("id") ?: 0
            )
        }
        // There are no path arguments: the caller must store the article before navigating, or the
        // screen shows only its back button.
        composable(Screen.Article.route) {
            ArticleRoute(navHostController = navController)
        }
    }
}
