/*
 * Builds the link list's pieces: a centered bold header and one clickable card per Link. Each card
 * shows the link's image, fetched remotely by Coil, beside its name.
 */
package com.jalvevia.news.presentation.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.jalvevia.news.R
import com.jalvevia.news.domain.model.Link

/**
 * Caller modifiers come first and the 8dp padding is added after them, so the padding sits inside
 * whatever size the caller sets.
 */
@Composable
fun LinksHeader(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.important_links),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun LinkItem(link: Link, onClick: () -> Unit) {
    // Clip comes before padding, so the padding insets the card's drawn surface and spaces stacked
    // cards apart like a margin.
    Card(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .padding(start = 6.dp, top = 8.dp, end = 6.dp, bottom = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The link's image value is joined unencoded onto a fixed base path to make the full
            // image address.
            val image = "https://media-host.example/mychannel/public/${link.image}"
            // The 80dp box minus 8dp padding on each side leaves 64dp for the image. Fit keeps its
            // aspect ratio, and the link name doubles as the accessibility description.
            AsyncImage(
                model = image,
                contentDescription = link.name,
                modifier = Modifier
                    .width(80.dp)
                    .height(80.dp)
                    .padding(8.dp)
                    .clip(MaterialTheme.shapes.medium),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.width(8.dp))
            // fillMaxWidth takes all the width left after the image and spacer.
            Text(
                text = link.name,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.titleSmall
            )


        }
    }
}
