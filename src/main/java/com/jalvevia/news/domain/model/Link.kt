/*
 * Immutable value of an integer id plus name, link and image strings; equality compares all four.
 */
package com.jalvevia.news.domain.model

data class Link(val id: Int, val name: String, val link: String, val image: String)
