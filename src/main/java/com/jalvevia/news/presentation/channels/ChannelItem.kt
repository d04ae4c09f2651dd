/*
 * Draws one channel as a fixed-size card: a cropped image with a fallback logo, a scrolling name
 * below it, and a red heart laid over the top-left corner. Tapping the card calls onClick, while
 * tapping the heart reports the channel id and shown status through onFavouriteClick. The heart
 * then flips its own local state, so the icon changes before any reload arrives.
 */
package com.jalvevia.news.presentation.channels

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.jalvevia.news.R
import com.jalvevia.news.domain.model.Channel

@Composable
fun ChannelItem(
    channel: Channel,
    onClick: () -> Unit,
    onFavouriteClick: (Int, Boolean) -> Unit,
) {
    // The heart is declared after the Column, so the Box draws it on top of the image.
    Box(contentAlignment = Alignment.TopStart) {
        // The 170 dp height splits into 140 for the image and 4 for the spacer, leaving about 26
        // dp for the one-line name.
        Column(
            modifier = Modifier
                .height(170.dp)
                .width(180.dp)
                .clickable { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The same logo shows while loading and on failure, so a missing or broken image still
            // fills the 140 dp box.
            AsyncImage(
                model = channel.image,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp),
                placeholder = painterResource(id = R.drawable.img_logo_without_background),
                error = painterResource(id = R.drawable.img_logo_without_background),
                contentScale = ContentScale.Crop,
            )

            Spacer(modifier = Modifier.height(4.dp))

            // basicMarquee lets a name wider than the 180 dp card scroll sideways instead of being
            // cut off.
            Text(
                text = channel.name,
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp)
                    .basicMarquee(),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        // Seeded from channel.isFavourite, and again whenever a reload brings another value.
        var isFavourite by remember(channel.isFavourite) { mutableStateOf(channel.isFavourite) }

        // Clipping to a circle before clickable keeps the tap ripple round.
        Icon(
            painter = painterResource(
                id = if (isFavourite) R.drawable.ic_filled_favorite else R.drawable.ic_outlined_favorite
            ),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 4.dp, start = 4.dp)
                .clip(CircleShape)
                .clickable {
                    // Sends the shown status, so each tap toggles it, and then flips the icon right
                    // away.
                    onFavouriteClick(channel.id, isFavourite)
                    isFavourite = !isFavourite
                },
            tint = Color.Red
        )
    }
}
