// Stand-in for Cloud Firestore's DocumentSnapshot (firebase-firestore), used because that
// library is not served to this build. Holds one document's fields as read from the local data
// file; toObject converts them to the given class with Gson.
package com.google.firebase.firestore

import com.google.gson.Gson

class DocumentSnapshot internal constructor(internal val fields: Map<String, Any?>) {

    /**
     * Gson maps by field names; Firestore uses getters and setters and needs a no-argument
     * constructor.
     */
    fun <T> toObject(valueType: Class<T>): T? = gson.fromJson(gson.toJsonTree(fields), valueType)

    private companion object {
        val gson = Gson()
    }
}
