/*
 * Draws a rounded up-arrow icon with a null content description, so accessibility services treat
 * it as decorative.
 */
package com.jalvevia.news.presentation.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun ScrollUpIcon() {
    Icon(Icons.Rounded.KeyboardArrowUp, null)

}
