// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), used because that
// library is not served to this build and its backend can't be reached here.
// Values come from local Java system properties "remoteconfig.<key>"
// (e.g. -Dremoteconfig.api_link=http://127.0.0.1:8080/api/), read again at every get call.
// A missing key gives the same defaults as the real library: "", false, 0.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    @Volatile
    private var settings: FirebaseRemoteConfigSettings? = null

    /** Keeps the settings; there is nothing to fetch, so the task is already complete. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult<Void?>(null)
    }

    /** Values are read live from system properties, so this completes at once with true. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(true)

    /** True for "true", "1", "yes" or "on" (any case); false otherwise or when missing. */
    fun getBoolean(key: String): Boolean {
        val value = rawValue(key) ?: return false
        // Firebase also reads "t" and "y" as true.
        return value.trim().lowercase() in TRUE_VALUES
    }

    /** The value as set, or "" when missing. */
    fun getString(key: String): String = rawValue(key) ?: ""

    /** The value parsed as a Long, or 0 when missing or not a whole number. */
    fun getLong(key: String): Long = rawValue(key)?.trim()?.toLongOrNull() ?: 0L

    /**
     * Read live; Firebase serves activated fetched values, else defaults set by setDefaultsAsync.
     */
    private fun rawValue(key: String): String? = System.getProperty(PROPERTY_PREFIX + key)

    companion object {
        /** System property prefix: the value of key k is read from "remoteconfig.k". */
        const val PROPERTY_PREFIX = "remoteconfig."

        private val TRUE_VALUES = setOf("true", "1", "yes", "on")

        private val shared: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig() }

        // Firebase's getInstance throws unless a default FirebaseApp is initialized.
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
