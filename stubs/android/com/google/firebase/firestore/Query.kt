// Stand-in for Cloud Firestore's Query (firebase-firestore), used because that library is not
// served to this build. get() reads the collection from the local JSON file named by the system
// property "firestore.data" and sorts it by the orderBy fields: numbers numerically, other values
// as strings (numbers before strings), documents lacking the field last. When the property is
// unset or the file can't be read or parsed, get() returns a failed Task.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.io.File

open class Query internal constructor(
    internal val collectionPath: String,
    private val orderings: List<Pair<String, Direction>>
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun orderBy(field: String, direction: Direction): Query =
        Query(collectionPath, orderings + (field to direction))

    /**
     * Complete on return; Firestore's get() completes later, after reading the server or cache.
     */
    fun get(): Task<QuerySnapshot> {
        val documents = try {
            readCollection(collectionPath)
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        var sorted = documents
        if (orderings.isNotEmpty()) {
            val comparator = orderings
                .map { (field, direction) -> fieldComparator(field, direction) }
                .reduce { first, next -> first.then(next) }
            // Stable, so ties keep file order; Firestore breaks ties by document ID.
            sorted = documents.sortedWith(comparator)
        }
        return Tasks.forResult(QuerySnapshot(sorted))
    }

    private companion object {
        // Whole numbers become Long, others Double, so fields keep their JSON values.
        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        val documentType = object : TypeToken<Map<String, Any?>>() {}.type

        fun readCollection(collectionPath: String): List<DocumentSnapshot> {
            val path = System.getProperty(FirebaseFirestore.DATA_FILE_PROPERTY)
                ?.takeIf { it.isNotBlank() }
                ?: throw IllegalStateException(
                    "Firestore stand-in: system property ${FirebaseFirestore.DATA_FILE_PROPERTY} is not set"
                )
            val root = JsonParser.parseString(File(path).readText(Charsets.UTF_8))
            check(root.isJsonObject) { "Firestore stand-in: $path does not hold a JSON object" }
            // A collection missing from the file is empty, as in Firestore.
            val collection = (root as JsonObject).get(collectionPath) ?: return emptyList()
            return collection.asJsonArray.map { element ->
                val fields: Map<String, Any?> = gson.fromJson(element, documentType)
                DocumentSnapshot(fields)
            }
        }

        fun fieldComparator(field: String, direction: Direction) =
            Comparator<DocumentSnapshot> { a, b ->
                val x = a.fields[field]
                val y = b.fields[field]
                // Firestore's orderBy drops documents lacking the field and sorts null first; here
                // both go last.
                if (x == null || y == null) {
                    // Documents lacking the field go last, whatever the direction.
                    (if (x == null) 1 else 0) - (if (y == null) 1 else 0)
                } else if (direction == Direction.DESCENDING) {
                    compareFieldValues(y, x)
                } else {
                    compareFieldValues(x, y)
                }
            }

        /**
         * Firestore puts booleans before numbers; here non-numbers, booleans too, follow numbers
         * and compare as text.
         */
        fun compareFieldValues(x: Any, y: Any): Int = when {
            x is Long && y is Long -> x.compareTo(y)
            x is Number && y is Number -> x.toDouble().compareTo(y.toDouble())
            x is Number -> -1
            y is Number -> 1
            else -> x.toString().compareTo(y.toString())
        }
    }
}
