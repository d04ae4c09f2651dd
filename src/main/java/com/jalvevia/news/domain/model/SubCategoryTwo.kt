/*
 * Holds an id, display name and image string for a second-level subcategory.
 */
package com.jalvevia.news.domain.model

data class SubCategoryTwo(
    val id: Int,
    val name: String,
    val image: String
)
