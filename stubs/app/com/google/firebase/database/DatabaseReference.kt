// Stand-in for the Firebase Realtime Database (see FirebaseDatabase.kt): a path in its tree.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val keys: List<String>
) {

    /**
     * Answers at once from memory; the library fetches from the server.
     */
    fun get(): Task<DataSnapshot> = Tasks.forResult(DataSnapshot(database.read(keys)))

    /** Takes what the real database takes from JSON alike: null, a string, number or boolean, a map or a list. */
    fun setValue(value: Any?): Task<Void> {
        database.write(keys, toJson(value))
        return Tasks.forResult(null)
    }

    /**
     * Custom objects throw here; the library maps their fields.
     */
    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is List<*> -> JsonArray(value.map { toJson(it) })
        else -> throw IllegalArgumentException("Can't write a ${value.javaClass.name}")
    }
}
