/*
 * Walks a Context's chain of wrapped base contexts to find the Activity behind it, returning null
 * if there is none.
 */
package com.jalvevia.news.common.presentation.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

internal fun Context.findActivity(): Activity? = when {
	this is Activity -> this
	this is ContextWrapper -> this.baseContext.findActivity()
	else -> null
}
