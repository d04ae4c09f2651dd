/*
 * A first-level sub-category's id, name and image; all may be null.
 */
package com.jalvevia.news.data.remote.model

data class SubCategoryOneDto(
    val id: Int?,
    val name: String?,
    val image: String?
)
