/*
 * One parsed match row: absent values are empty strings, and matchStatus alone decides whether the
 * match counts as live or ended.
 */
package com.jalvevia.news.data.remote.model

data class MatchDto(
    val homeTeam: String,
    val awayTeam: String,
    val time: String,
    val homeTeamLogoUrl: String,
    val awayTeamLogoUrl: String,
    val homeTeamScore: String,
    val awayTeamScore: String,
    val matchStatus: String
)
