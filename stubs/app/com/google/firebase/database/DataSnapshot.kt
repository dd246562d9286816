// Stand-in for the Firebase Realtime Database (see FirebaseDatabase.kt): the value at a path, read into
// the app's @Serializable classes.
package com.google.firebase.database

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.serializer

class DataSnapshot internal constructor(private val value: JsonElement) {

    /**
     * Plain classes throw here; the library maps them by fields and getters.
     */
    fun <T> getValue(valueType: Class<T>): T? {
        if (value is JsonNull) return null
        @Suppress("UNCHECKED_CAST")
        val deserializer = serializer(valueType) as KSerializer<T>
        return json.decodeFromJsonElement(deserializer, value)
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
