package com.jalvevia.news.domain.model

/**
 * Scores are text; isLive and isEnded are independent, both may be true.
 */
data class Match(
    val homeTeam: String,
    val awayTeam: String,
    val time: String,
    val homeTeamLogoUrl: String,
    val awayTeamLogoUrl: String,
    val homeTeamScore: String,
    val awayTeamScore: String,
    val isLive: Boolean,
    val isEnded: Boolean
)
