// Stand-in for the Firebase Realtime Database, which the registry doesn't serve and whose server can't be
// had here: one tree of values, read at first use from the app's asset realtime-database.json, that
// reads return and writes change, in memory.
package com.google.firebase.database

import com.google.firebase.FirebaseApp
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

class FirebaseDatabase private constructor(private var root: JsonElement) {

    /**
     * Keys go unchecked; the library rejects paths holding '.', '#', '$', '[' or ']'.
     */
    fun getReference(path: String): DatabaseReference =
        DatabaseReference(this, path.split('/').filter { it.isNotEmpty() })

    @Synchronized
    internal fun read(keys: List<String>): JsonElement =
        keys.fold(root) { node, key -> (node as? JsonObject)?.get(key) ?: JsonNull }

    @Synchronized
    internal fun write(keys: List<String>, value: JsonElement) {
        root = replace(root, keys, value)
    }

    /**
     * Emptied parents stay as {}; the library drops them, so reads there give null.
     */
    private fun replace(node: JsonElement, keys: List<String>, value: JsonElement): JsonElement {
        if (keys.isEmpty()) return value
        val children = (node as? JsonObject).orEmpty().toMutableMap()
        val child = replace(children[keys[0]] ?: JsonNull, keys.drop(1), value)
        if (child is JsonNull) children.remove(keys[0]) else children[keys[0]] = child
        return JsonObject(children)
    }

    companion object {
        private var instance: FirebaseDatabase? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseDatabase = instance ?: FirebaseDatabase(load()).also { instance = it }

        private fun load(): JsonElement {
            val assets = FirebaseApp.getInstance().applicationContext.assets
            return assets.open("realtime-database.json").bufferedReader().use { Json.parseToJsonElement(it.readText()) }
        }
    }
}
