/*
 * Renders one Article as a tappable item in three layouts: a compact row with a thumbnail, the
 * title and the date; a banner with a full-width image above the title; and a narrow tile with an
 * image and a title of up to two lines. Each composable takes the article and an onClick callback
 * run when the item is tapped, and holds no state of its own. Images load through Coil's
 * AsyncImage from article.image.
 */
package com.jalvevia.news.presentation.news

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DateRange
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.jalvevia.news.domain.model.Article

@Composable
fun ArticleItem(
    article: Article,
    onClick: () -> Unit
) {
    // The click goes through Card's own onClick parameter rather than a clickable modifier, so the
    // whole card surface is the tap target.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = MaterialTheme.shapes.medium),
        onClick = onClick
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The thumbnail has a fixed 100x80 dp size, and Crop scales the image to fill that box
            // and cuts off whatever overflows.
            AsyncImage(
                model = article.image,
                contentDescription = article.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .width(100.dp)
                    .height(80.dp)
                    .clip(shape = MaterialTheme.shapes.medium)
            )
            // The Row measures the fixed-width image first, so this fillMaxWidth takes only the
            // width left after the 100 dp image.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // An explicit fontSize takes precedence over the size in the titleSmall style, so
                // the title renders at 14 sp.
                Text(
                    text = article.title,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    style = MaterialTheme.typography.titleSmall
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is decorative, so a null contentDescription keeps screen readers on
                    // the date text beside it.
                    Icon(
                        modifier = Modifier
                            .size(10.dp),
                        imageVector = Icons.Rounded.DateRange,
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = article.date,
                        fontSize = 10.sp
                    )
                }
            }
        }
    }
}

@Composable
fun SpecialArticleItem(
    article: Article,
    onClick: () -> Unit,
) {
    // The clip comes before clickable, so the touch ripple is bounded by the medium shape.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = MaterialTheme.shapes.medium)
            .clickable(onClick = onClick)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // The image is 200 dp tall across the full card width, which makes this the largest of
            // the three layouts.
            AsyncImage(
                model = article.image,
                contentDescription = article.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(shape = MaterialTheme.shapes.medium)
            )
            Text(
                text = article.title,
                fontSize = 15.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}

@Composable
fun SubSpecialArticleItem(
    article: Article,
    onClick: () -> Unit
) {
    // The padding comes before clip and clickable, so the 8 dp margins lie outside the tappable,
    // clipped area.
    Column(
        modifier = Modifier
            .width(180.dp)
            .padding(top = 8.dp, end = 8.dp, bottom = 8.dp)
            .clip(shape = MaterialTheme.shapes.medium)
            .clickable(onClick = onClick)
    ) {
        // The Box fixes the image area at 180x120 dp and rounds its corners, and the image fills
        // that area with fillMaxSize.
        Box(
            modifier = Modifier
                .width(180.dp)
                .height(120.dp)
                .clip(shape = MaterialTheme.shapes.medium)
        ) {
            // The image has a null description because the title below it already gives the text
            // for screen readers.
            AsyncImage(
                model = article.image,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }
        // The two padding calls stack: the top gets 8 dp plus 8 dp, so 16 dp, and the other sides
        // get 8 dp. Titles longer than two lines are cut off.
        Text(
            text = article.title,
            fontSize = 14.sp,
            maxLines = 2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(8.dp),
            style = MaterialTheme.typography.titleSmall
        )
    }
}
