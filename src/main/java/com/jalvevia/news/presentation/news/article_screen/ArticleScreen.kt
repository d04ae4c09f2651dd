/*
 * Shows one news article in full. ArticleRoute fetches the Article that the caller left in the
 * previous back-stack entry and hands it, with an up-navigation callback, to ArticleScreen.
 * ArticleScreen draws a back button as its top bar and, below it, a scrolling column of image,
 * title, date and body.
 */
package com.jalvevia.news.presentation.news.article_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.jalvevia.news.domain.model.Article

@Composable
fun ArticleRoute(navHostController: NavHostController) {
    // NewsRoute stores the tapped article in its own entry's saved state before navigating here.
    // Read once, so the screen keeps it while the back stack changes on the way out.
    val article = remember {
        navHostController.previousBackStackEntry?.savedStateHandle?.get<Article>("article")
    }
    // A null article, from a missing key or from having no previous entry, is passed on as it is
    // rather than stopping the screen.
    ArticleScreen(
        article = article,
        onNavigateUp = { navHostController.navigateUp() }
    )
}

@Composable
private fun ArticleScreen(
    article: Article?,
    onNavigateUp: () -> Unit
) {
    // No bottom padding is added, so the scrolling body can run to the screen's lower edge.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 6.dp, top = 12.dp, end = 6.dp),
        topBar = {
            IconButton(onClick = onNavigateUp, content = navigateUpIcon)
        }
    ) { innerPadding ->
        // Without an article only the back button shows.
        if (article != null) {
            // Scaffold's padding keeps the body below the back button, and verticalScroll lets
            // long content scroll as a single column.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Coil loads article.image asynchronously. Crop fills the full width and the 220dp
                // height, cutting off whatever overflows, and the title doubles as the image
                // description for screen readers.
                AsyncImage(
                    model = article.image,
                    contentDescription = article.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp)
                        .clip(shape = MaterialTheme.shapes.medium)
                )
                // Title, date row and body are spaced 8dp apart by the column's arrangement.
                Text(
                    text = article.title,
                    style = MaterialTheme.typography.titleLarge
                )
                // Vertical centring lines the 12dp icon up with the 12sp date text.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon is decorative, and the date next to it is read as text.
                    Icon(
                        modifier = Modifier.size(12.dp),
                        imageVector = Icons.Rounded.DateRange,
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = article.date,
                        fontSize = 12.sp
                    )
                }
                // The body is one plain text block; any line breaks inside the string show as line
                // breaks.
                Text(
                    text = article.content,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
