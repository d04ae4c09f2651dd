/*
 * Holds an up-arrow icon as a composable lambda so it can be passed as a slot; its null content
 * description marks it as decorative.
 */
package com.jalvevia.news.presentation.sub_category_two

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val scrollUpIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.KeyboardArrowUp, contentDescription = null)
}
