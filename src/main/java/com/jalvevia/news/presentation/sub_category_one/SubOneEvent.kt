/*
 * Actions for the first sub-category screen, each carrying a main category id.
 */
package com.jalvevia.news.presentation.sub_category_one

sealed class SubOneEvent {
    data class GetCategories(val mainCatId: Int) : SubOneEvent()
    data class Refresh(val mainCatId: Int) : SubOneEvent()

}
