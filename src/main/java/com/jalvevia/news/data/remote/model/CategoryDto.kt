/*
 * Plain holder of a category's id, name and image; every field may be null.
 */
package com.jalvevia.news.data.remote.model

data class CategoryDto(
    val id: Int?,
    val name: String?,
    val image: String?
)
