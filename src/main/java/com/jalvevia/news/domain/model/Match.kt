package com.jalvevia.news.domain.model

/**
 * Scores are text; a match is live, ended or neither, never both.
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
