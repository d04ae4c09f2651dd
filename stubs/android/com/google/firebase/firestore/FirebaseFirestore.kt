// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), used because that
// library is not served to this build and the app's Firestore project can't be had.
// Documents are read from a local JSON file named by the system property "firestore.data",
// laid out as {"<collection>": [ {document fields}, ... ], ...}; the file is read again at every
// Query.get(), so changing it changes the answers.
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {

    fun collection(collectionPath: String): CollectionReference = CollectionReference(collectionPath)

    companion object {
        /** Name of the system property holding the path of the JSON data file. */
        const val DATA_FILE_PROPERTY = "firestore.data"

        private val shared: FirebaseFirestore by lazy { FirebaseFirestore() }

        // Needs no FirebaseApp; Firestore's getInstance throws IllegalStateException when the
        // default app is not initialized.
        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}
