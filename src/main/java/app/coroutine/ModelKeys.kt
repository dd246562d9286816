/*
 * Builds a store key from a class's qualified name, placed after a fixed prefix.
 */
package app.coroutine

import kotlin.reflect.KClass

/**
 * The store key a ViewModel gets when its caller names none: one key per class, so requests for
 * one class share an instance.
 */
object ModelKeys {
    fun keyFor(modelClass: KClass<*>): String {
        // qualifiedName is null for local and anonymous classes, and requireNotNull then throws
        // IllegalArgumentException.
        val name = requireNotNull(modelClass.qualifiedName) { "Local and anonymous classes can not be ViewModels" }
        return "androidx.lifecycle.ViewModelProvider.DefaultKey:$name"
    }
}
