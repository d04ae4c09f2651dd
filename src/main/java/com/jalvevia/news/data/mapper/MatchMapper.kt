package com.jalvevia.news.data.mapper

import com.jalvevia.news.data.remote.model.MatchDto
import com.jalvevia.news.domain.model.Match

fun MatchDto.toMatch(): Match {
    // Any status other than "F", after trimming, counts as live, so "FT" gives both isLive and
    // isBold true.
    val isLive = this.matchStatus.trim() != "F"
    val isBold = this.matchStatus.trim() == "FT"
    return Match(
        homeTeamName = this.homeTeam,
        awayTeamName = this.awayTeam,
        startTime = this.time,
        homeTeamLogo = this.homeTeamLogoUrl,
        awayTeamLogo = this.awayTeamLogoUrl,
        homeTeamScore = this.homeTeamScore,
        awayTeamScore = this.awayTeamScore,
        isLive = isLive,
        isBold = isBold
    )
}
