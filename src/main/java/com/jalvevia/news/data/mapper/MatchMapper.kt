package com.jalvevia.news.data.mapper

import com.jalvevia.news.data.remote.model.MatchDto
import com.jalvevia.news.domain.model.Match

fun MatchDto.toMatch(): Match {
    // Any status other than "F", after trimming, counts as live, so "FT" gives both isLive and
    // isEnded true.
    val isLive = this.matchStatus.trim() != "F"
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
