/*
 * Gives a reusable composable that draws a rounded upward arrow.
 */
package com.jalvevia.news.presentation.channels

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * A null description marks the icon as decorative, so accessibility services skip it.
 */
internal val scrollUpIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.KeyboardArrowUp,
        contentDescription = null
    )
}
