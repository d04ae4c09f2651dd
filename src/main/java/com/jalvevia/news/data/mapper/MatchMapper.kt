package com.jalvevia.news.data.mapper

import com.jalvevia.news.data.remote.model.MatchDto
import com.jalvevia.news.domain.model.Match

fun MatchDto.toMatch(): Match {
    // After trimming, "F" (upcoming), "FT" (ended) and a missing status are not live; any other
    // status is.
    val isLive = this.matchStatus.trim() !in listOf("F", "FT", "")
    val isEnded = this.matchStatus.trim() == "FT"
    return Match(
        homeTeam = this.homeTeam,
        awayTeam = this.awayTeam,
        time = this.time,
        homeTeamLogoUrl = this.homeTeamLogoUrl,
        awayTeamLogoUrl = this.awayTeamLogoUrl,
        homeTeamScore = this.homeTeamScore,
        awayTeamScore = this.awayTeamScore,
        isLive = isLive,
        isEnded = isEnded
    )
}
