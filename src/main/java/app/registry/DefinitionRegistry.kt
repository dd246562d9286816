/*
 * Forwards each registered definition to its DefinitionClient's key function.
 */
package app.registry

import definitions.DefinitionClient

class DefinitionRegistry {
    private val bindings = DefinitionClient()

    fun register(definition: Definition, o: Any?) {
        bindings.key(definition)
    }
}
