/*
 * Turns the nullable remote DTOs for all three category levels into non-null domain models,
 * putting a default in place of each missing field.
 */
package com.jalvevia.news.data.mapper

import com.jalvevia.news.data.remote.model.CategoryDto
import com.jalvevia.news.data.remote.model.SubCategoryOneDto
import com.jalvevia.news.data.remote.model.SubCategoryTwoDto
import com.jalvevia.news.domain.model.Category
import com.jalvevia.news.domain.model.SubCategoryOne
import com.jalvevia.news.domain.model.SubCategoryTwo

// Extension function to convert the DTO to a Domain Model
fun CategoryDto.toCategory(): Category {
    // A null id becomes 0 and a null name or image becomes an empty string, so a DTO whose fields
    // are all null still yields a Category.
    return Category(
        id = this.id ?: 0,
        name = this.name ?: "",
        image = this.image ?: ""
    )
}

// Extension function for SubCategoryOneDto
fun SubCategoryOneDto.toDomainModel(): SubCategoryOne {
    // Uses the same null defaults as the top-level category mapping.
    return SubCategoryOne(
        id = this.id ?: 0,
        name = this.name ?: "",
        image = this.image ?: ""
    )
}

// Extension function for SubCategoryTwoDto
fun SubCategoryTwoDto.toDomainModel(): SubCategoryTwo {
    // Uses the same defaults again, for the second sub-category level.
    return SubCategoryTwo(
        id = this.id ?: 0,
        name = this.name ?: "",
        image = this.image ?: ""
    )
}
