/*
 * Wraps Material3's CircularProgressIndicator and forwards only the modifier, so size, padding and
 * position all come from the caller.
 */
package com.jalvevia.news.common.presentation

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Indeterminate spinner; callers place it, usually at the centre of their Box.
 */
@Composable
fun LoadingProgress(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier)
}
