/*
 * Scrapes football match rows from a live-scores web page and turns each into a MatchDto, running
 * the blocking download on the IO dispatcher. getMatches parses the page with Jsoup, reads team
 * names, time text and the data attributes for scores and status from each row, and calls
 * extractLogoUrl twice to pull the home and away crest URLs from the row's HTML with a regex. Rows
 * lacking team name elements are logged and skipped.
 */
package com.jalvevia.news.data.remote.datasource_impl

import android.util.Log

import com.jalvevia.news.data.remote.datasource.MatchesDataSource
import com.jalvevia.news.data.remote.model.MatchDto

import java.io.IOException
import java.util.regex.Pattern

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class JsoupMatchesDataSource @Inject constructor() : MatchesDataSource {

    override suspend fun getMatches(): List<MatchDto> = withContext(Dispatchers.IO) {
        val matches = arrayListOf<MatchDto>()

        // A network failure is printed and passed on to the caller, like any other exception.
        try {
            val document: Document = Jsoup.connect("https://www.theguardian.com/football/live").get()
            val matchElements = document.select("tr.football-match")

            for (matchElement in matchElements) {
                // If a row holds only one name element, first() and last() return that same
                // element for both teams.
                val homeTeamElement = matchElement.select(".football-team__name").first()
                val awayTeamElement = matchElement.select(".football-team__name").last()

                if (homeTeamElement != null && awayTeamElement != null) {
                    val homeTeam = homeTeamElement.text()
                    val awayTeam = awayTeamElement.text()
                    val matchTime = matchElement.select("time").first()?.text() ?: ""

                    val homeTeamLogoUrl = extractLogoUrl(matchElement.html(), true)
                    val awayTeamLogoUrl = extractLogoUrl(matchElement.html(), false)

                    // attr yields an empty string for an absent attribute, so missing scores or
                    // status arrive empty.
                    val scoreHome = matchElement.attr("data-score-home")
                    val scoreAway = matchElement.attr("data-score-away")
                    val status = matchElement.attr("data-match-status")

                    val match = MatchDto(homeTeam, awayTeam, matchTime, homeTeamLogoUrl, awayTeamLogoUrl, scoreHome, scoreAway , status)
                    matches.add(match)
                } else {
                    Log.e("scrapeMatches", "Team elements are null")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }
        return@withContext matches
    }

    private fun extractLogoUrl(html: String, isHomeTeam: Boolean): String {
        val logoPattern = Pattern.compile("<img class=\"team-crest\" alt=\"\" src=\"([^\"]+)")
        val matcher = logoPattern.matcher(html)

        // Skip the home crest when looking for the away team's one
        var matchIndex = 0
        // The loop bound is 0 for home and 1 for away, so for away the first crest match is
        // consumed and the next find returns the second.
        while (matchIndex < (if (isHomeTeam) 0 else 1) && matcher.find()) {
            matchIndex++
        }

        // Fewer crests than needed gives an empty string.
        return if (matcher.find()) matcher.group(1) else ""
    }
}
