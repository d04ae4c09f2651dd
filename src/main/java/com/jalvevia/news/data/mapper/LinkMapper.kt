/*
 * Maps a remote link to the domain model, turning a null id into 0 and null text fields into empty
 * strings.
 */
package com.jalvevia.news.data.mapper

import com.jalvevia.news.data.remote.model.LinkDto
import com.jalvevia.news.domain.model.Link

fun LinkDto.toLink(): Link {
    return Link(
        id = id ?: 0,
        name = name ?: "",
        link = link ?: "",
        image = image ?: ""
    )
}
