/*
 * Renders a full-width outlined search field that keeps its own text in remembered state and
 * passes every edit to the caller's onSearch callback as it is typed.
 */
package com.jalvevia.news.common.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun SearchBar(
	modifier: Modifier = Modifier,
	onSearch: (String) -> Unit,
) {
	// Starts empty and is never seeded from the caller, so the caller learns the text only through
	// onSearch.
	var query by remember { mutableStateOf("") }

	// The lambda is rebuilt only when onSearch changes, so the text field gets the same callback
	// instance across recompositions.
	val onSearchChange = remember(onSearch) {
		{ newQuery: String ->
			query = newQuery
			onSearch(newQuery)
		}
	}

	OutlinedTextField(
		value = query,
		onValueChange = onSearchChange,
		modifier = modifier.fillMaxWidth(),
		label = { Text("Search") },
		leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
	)
}
