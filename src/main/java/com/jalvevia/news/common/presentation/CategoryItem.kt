/*
 * Renders tappable, fixed-size tiles for three category levels: a Category, a SubCategoryOne and a
 * SubCategoryTwo. Each tile is a Card holding a Column, with a remotely loaded image above the
 * item's name, and a tap anywhere in the Column calls the caller's onClick. The image address is a
 * fixed base URL followed by the item's image field, and Coil's AsyncImage loads it. All three
 * functions use the same layout and sizes. Only the parameter type and the name's font size
 * differ: 14sp for Category and 13sp for both sub levels.
 */
package com.jalvevia.news.common.presentation

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.jalvevia.news.R
import com.jalvevia.news.domain.model.Category
import com.jalvevia.news.domain.model.SubCategoryOne
import com.jalvevia.news.domain.model.SubCategoryTwo

@Composable
fun CategoryItem(
    category: Category,
    onClick: () -> Unit
) {

    Card {

        // The 170dp height splits into a 140dp image, a 4dp spacer and about 26dp left for the
        // name. Because clickable sits on the Column, the tap area is the whole 180 by 170dp tile.
        Column(
            modifier = Modifier
                .height(170.dp)
                .width(180.dp)
                .clickable { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            // The 12dp padding falls inside the 140dp height, so the drawn image is about 156 by
            // 116dp, and Crop fills that box and clips what overflows. The same logo drawable is
            // shown while loading and after a failed load, so a missing or unreachable image still
            // leaves the logo in place.
            AsyncImage(
                model = "https://media-host.example/mychannel/public/${category.image}",
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .padding(12.dp),
                placeholder = painterResource(R.drawable.img_logo_without_background),
                error = painterResource(R.drawable.img_logo_without_background),
                contentScale = ContentScale.Crop
            )

            Spacer(Modifier.height(4.dp))

            // basicMarquee lays the name out on one unbounded line and scrolls it when it is wider
            // than the tile, so long names stay within the strip below the image instead of
            // wrapping.
            Text(
                text = category.name,
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp)
                    .basicMarquee(),
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp

            )


        }
    }

}

@Composable
fun SubCategoryOneItem(
    category: SubCategoryOne,
    onClick: () -> Unit
) {

    Card {

        Column(
            modifier = Modifier
                .height(170.dp)
                .width(180.dp)
                .clickable { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            // This image setup matches the Category tile, so a change to the base URL, sizes or
            // fallback drawable must be made in all three functions to keep the tiles alike.
            AsyncImage(
                model = "https://media-host.example/mychannel/public/${category.image}",
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .padding(12.dp),
                placeholder = painterResource(R.drawable.img_logo_without_background),
                error = painterResource(R.drawable.img_logo_without_background),
                contentScale = ContentScale.Crop
            )

            Spacer(Modifier.height(4.dp))

            // The name uses 13sp here, one step smaller than the 14sp in the Category tile.
            Text(
                text = category.name,
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp)
                    .basicMarquee(),
                fontWeight = FontWeight.SemiBold,
                fontSize = 13.sp

            )


        }
    }

}

@Composable
fun SubCategoryTwoItem(
    category: SubCategoryTwo,
    onClick: () -> Unit
) {

    Card {

        Column(
            modifier = Modifier
                .height(170.dp)
                .width(180.dp)
                .clickable { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            // This image block is the same as in the other two tiles, with the same fixed URL
            // prefix and logo fallback.
            AsyncImage(
                model = "https://media-host.example/mychannel/public/${category.image}",
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .padding(12.dp),
                placeholder = painterResource(R.drawable.img_logo_without_background),
                error = painterResource(R.drawable.img_logo_without_background),
                contentScale = ContentScale.Crop
            )

            Spacer(Modifier.height(4.dp))

            // The name again uses 13sp, so both sub-level tiles render text at the same size.
            Text(
                text = category.name,
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp)
                    .basicMarquee(),
                fontWeight = FontWeight.SemiBold,
                fontSize = 13.sp

            )


        }
    }

}
