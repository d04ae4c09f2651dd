/*
 * Copies channels field by field between the Room entity and the domain model.
 */
package com.jalvevia.news.data.mapper

import com.jalvevia.news.data.local.entity.ChannelEntity
import com.jalvevia.news.domain.model.Channel

fun ChannelEntity.toChannel(): Channel {
    // The entity's dateAdded is dropped here.
    return Channel(
        id = this.id,
        categoryId = this.categoryId,
        name = this.name,
        image = this.image,
        link = this.link,
        isFavourite = isFavourite
    )
}

fun Channel.toChannelEntity(): ChannelEntity {
    // dateAdded is not passed, so every conversion stamps the entity with the current time.
    return ChannelEntity(
        id = this.id,
        categoryId = this.categoryId,
        name = this.name,
        image = this.image,
        link = this.link,
        isFavourite = isFavourite
    )
}
