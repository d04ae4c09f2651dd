package com.jalvevia.news.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by id; dateAdded defaults to the time the entity is built.
 */
@Entity(tableName = "channels")
data class ChannelEntity(
    @PrimaryKey val id: Int,
    val categoryId: Int,
    val name: String,
    val image: String,
    val link: String,
    val dateAdded: Long = System.currentTimeMillis(),
    val isFavourite: Boolean = false
)
