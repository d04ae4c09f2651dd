// Stand-in for Firebase Remote Config's settings class (com.google.firebase:firebase-config),
// used because that library is not served to this build. It only carries the fetch interval the
// app sets; the stand-in FirebaseRemoteConfig never fetches, so the value has no effect.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long
) {
    class Builder {
        /**
         * Firebase's Builder defaults this to twelve hours, not 0.
         */
        var minimumFetchIntervalInSeconds: Long = 0L

        fun build(): FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
