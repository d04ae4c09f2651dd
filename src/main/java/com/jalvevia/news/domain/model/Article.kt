/*
 * Immutable news article; @Parcelize generates the Parcelable code so it can travel in Bundles.
 */
package com.jalvevia.news.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Article(
    val id : String,
    val image : String,
    val title : String,
    val content : String,
    val date : String,
    val timestamp: Long
) : Parcelable
