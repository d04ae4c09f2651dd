package com.jalvevia.news

/**
 * Passed to OneSignal.initWithContext when the application starts.
 */
const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
