/*
 * Holds a username and password, both reassignable because they are declared var.
 */
package com.jalvevia.news.domain.model

data class XtreamInfo(
    var username: String,
    var password: String
)
