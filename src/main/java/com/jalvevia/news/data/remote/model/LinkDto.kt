/*
 * A link entry's id, name, target and image; every field may be null.
 */
package com.jalvevia.news.data.remote.model

data class LinkDto(
    val id: Int?,
    val name: String?,
    val link: String?,
    val image: String?
)
