// Stand-in for Cloud Firestore's CollectionReference (firebase-firestore), used because that
// library is not served to this build. A query over every document of one collection of the
// local data file (see FirebaseFirestore).
package com.google.firebase.firestore

/**
 * Only orderBy and get here; Firestore's also has document, add and getId.
 */
class CollectionReference internal constructor(collectionPath: String) :
    Query(collectionPath, emptyList())
