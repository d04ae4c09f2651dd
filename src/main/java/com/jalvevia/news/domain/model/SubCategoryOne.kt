/*
 * Same fields as Category but a distinct type, so the two never compare equal.
 */
package com.jalvevia.news.domain.model

data class SubCategoryOne(val id: Int, val name: String, val image: String)
