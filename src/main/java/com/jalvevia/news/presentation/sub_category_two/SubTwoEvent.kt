/*
 * A sealed set of two events, GetCategories and Refresh, each carrying an Int subCatId, so an
 * exhaustive when over SubTwoEvent must handle both.
 */
package com.jalvevia.news.presentation.sub_category_two

sealed class SubTwoEvent {
    data class GetCategories(val subCatId: Int) : SubTwoEvent()
    data class Refresh(val subCatId: Int) : SubTwoEvent()
}
