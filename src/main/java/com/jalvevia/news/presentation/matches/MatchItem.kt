/*
 * Draws one match as a card holding a single row: home logo and name, a centre column, then away
 * name and logo. The centre column's content depends on the match state. It checks isEnded first,
 * then isLive, and otherwise treats the match as not started, so a match flagged both ended and
 * live shows as ended. Row width is shared by weights 0.1, 0.2, 0.2, 0.2 and 0.1, which total 0.8.
 * Each name and the centre column therefore get a quarter of the width left after the spacers, and
 * each logo gets an eighth.
 */
package com.jalvevia.news.presentation.matches

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.jalvevia.news.R
import com.jalvevia.news.domain.model.Match

@Composable
fun MatchItem(modifier: Modifier = Modifier, match: Match) {
    // The four padding values are start, top, end and bottom, giving 8dp on each side and 4dp
    // above and below. Because the padding comes after fillMaxWidth, the visible card is the full
    // width minus 16dp.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp, 4.dp, 8.dp, 4.dp)
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {

            // The home logo loads asynchronously from its URL. A null contentDescription makes
            // accessibility services skip the image.
            AsyncImage(
                model = match.homeTeamLogoUrl,
                modifier = Modifier
                    .size(30.dp)
                    .weight(0.1f),
                contentDescription = null,
            )

            Spacer(Modifier.width(6.dp))
            Text(
                text = match.homeTeam,
                modifier = Modifier.weight(0.2f),
                textAlign = TextAlign.Center,
                fontSize = 13.sp,
                style = MaterialTheme.typography.labelLarge
            )
            // The checks run in this order, so isEnded wins over isLive whenever both are true.
            if (match.isEnded) {
                Column(
                    modifier = Modifier.weight(0.2f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(R.string.match_ended),
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Spacer(Modifier.height(6.dp))
                    // The string template joins the two scores with " : ". For example, a home
                    // score of 2 and an away score of 1 gives "2 : 1".
                    Text(
                        text = "${match.homeTeamScore} : ${match.awayTeamScore}",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            } else if (match.isLive) {
                // Uses the same layout as the ended branch; only the label above the score
                // differs.
                Column(
                    modifier = Modifier.weight(0.2f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(R.string.live_now),
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        text = "${match.homeTeamScore} : ${match.awayTeamScore}",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            } else {
                // A match that has not started shows no score. Instead it shows match.time in the
                // smallest label style, with the "vs" text below it.
                Column(
                    modifier = Modifier.weight(0.2f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = match.time,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.labelSmall
                    )
                    // This gap is 8dp, while the other two branches use 6dp.
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.vs),
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }

            // The away name uses the same weight and text style as the home name, so both names
            // sit the same distance from the centre column.
            Text(
                text = match.awayTeam,
                modifier = Modifier.weight(0.2f),
                textAlign = TextAlign.Center,
                fontSize = 13.sp,
                style = MaterialTheme.typography.labelLarge
            )

            // This spacer is 4dp, narrower than the 6dp spacer on the home side.
            Spacer(Modifier.width(4.dp))

            // While the image loads, the placeholder painter is shown. If the load fails, the
            // error painter is shown instead.
            AsyncImage(
                model = match.awayTeamLogoUrl,
                modifier = Modifier
                    .size(30.dp)
                    .weight(0.1f),
                contentDescription = null,
                placeholder = painterResource(R.drawable.img_logo_without_background),
                error = painterResource(R.drawable.ic_outlined_hide_image)
            )

        }
    }
}
