package com.jalvevia.news.presentation.favourites

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/**
 * Small top app bar that shows only the given title.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBarSmall(title: @Composable () -> Unit) {
    TopAppBar(title = title)
}
