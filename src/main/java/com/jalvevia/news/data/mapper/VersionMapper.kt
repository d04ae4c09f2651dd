/*
 * Parses the version text to an integer, so null or non-numeric text such as "2.1" gives 0, and a
 * null message becomes empty.
 */
package com.jalvevia.news.data.mapper

import com.jalvevia.news.data.remote.model.VersionDto
import com.jalvevia.news.domain.model.Version

fun VersionDto.toVersion(): Version {
    return Version(
        version = this.version?.toIntOrNull() ?: 0,
        message = this.message ?: ""
    )
}
