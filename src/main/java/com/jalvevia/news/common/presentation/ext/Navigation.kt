package com.jalvevia.news.common.presentation.ext

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController

/**
 * Whether the current back stack entry is resumed, so a back navigation is safe.
 */
internal val NavHostController.canGoBack: Boolean
	get() {
		val backStackEntry = currentBackStackEntry
		// A null entry compares unequal to RESUMED, so an empty back stack reads as false.
		val lifecycleIsResumed = backStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED
		return lifecycleIsResumed
	}
