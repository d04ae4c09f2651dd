package com.jalvevia.news.presentation.sub_category_two

/**
 * Events for SubTwoViewModel. Both variants carry the sub-category id to load.
 */
sealed class SubOneEvent {
    data class GetCategories(val subCatId: Int) : SubOneEvent()
    data class Refresh(val subCatId: Int) : SubOneEvent()
}
