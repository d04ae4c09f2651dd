/*
 * Immutable value; favourite state is a constructor field, so changing it needs copy().
 */
package com.jalvevia.news.domain.model

data class Channel(val id: Int, val categoryId: Int, val name: String, val image: String, val link: String, val isFavourite: Boolean)
