/*
 * Plain immutable value pairing an integer id with name and image strings.
 */
package com.jalvevia.news.domain.model

data class Category(val id: Int, val name: String, val image: String)
