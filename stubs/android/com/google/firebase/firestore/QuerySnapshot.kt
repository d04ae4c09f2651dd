// Stand-in for Cloud Firestore's QuerySnapshot (firebase-firestore), used because that library
// is not served to this build. Holds the documents a stand-in Query.get() found, in query order.
package com.google.firebase.firestore

/**
 * Firestore's also has size, isEmpty and toObjects.
 */
class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)
