/*
 * A channel with its category id, name, image and link; all nullable.
 */
package com.jalvevia.news.data.remote.model

data class ChannelDto(
    val id: Int?,
    val catId: Int?,
    val name: String?,
    val image: String?,
    val link: String?
)
