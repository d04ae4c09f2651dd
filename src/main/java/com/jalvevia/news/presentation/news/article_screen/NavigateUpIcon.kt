package com.jalvevia.news.presentation.news.article_screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalvevia.news.R

// Back arrow icon used by the article screen's navigate-up button.
internal val navigateUpIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_rounded_keyboard_backspace),
        contentDescription = stringResource(R.string.navigate_up)
    )
}
