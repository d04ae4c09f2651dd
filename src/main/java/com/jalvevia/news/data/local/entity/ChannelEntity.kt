/*
 * Room row for one saved channel, stored in the channels table and keyed by channel_id.
 */
package com.jalvevia.news.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving out dateAdded stamps the creation time, and leaving out isFavourite gives false.
 */
@Entity(tableName = "channels")
data class ChannelEntity(
    @PrimaryKey @ColumnInfo(name = "channel_id") val id: Int,
    @ColumnInfo(name = "category_id") val categoryId: Int,
    val name: String,
    val image: String,
    val link: String,
    val dateAdded: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "favourite_status") val isFavourite: Boolean = false
)
