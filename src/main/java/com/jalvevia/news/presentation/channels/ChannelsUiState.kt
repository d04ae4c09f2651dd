/*
 * Models the channels screen as exactly one state: loading, failed with a message, or loaded with
 * channels and their XtreamInfo.
 */
package com.jalvevia.news.presentation.channels

import com.jalvevia.news.domain.model.Channel
import com.jalvevia.news.domain.model.XtreamInfo

sealed interface ChannelsUiState {
    data object Loading : ChannelsUiState
    data class Error(val error: String) : ChannelsUiState
    data class Success(
        val channels: List<Channel>,
        val xtreamInfo: XtreamInfo
    ) : ChannelsUiState
}
