/*
 * Describes a selectable language by title, code and icon, and getLanguages returns the shared
 * languages list.
 */
package com.jalvevia.news.presentation

data class Language(val title: String, val code: String, val icon: Int)

fun getLanguages(): List<Language> = languages
