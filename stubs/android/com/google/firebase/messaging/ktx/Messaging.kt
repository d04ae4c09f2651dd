// Stand-in for the Kotlin extension of Firebase Cloud Messaging (firebase-messaging-ktx), used
// because that library is not served to this build. Firebase.messaging hands on to the real,
// served FirebaseMessaging.getInstance().
package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()
