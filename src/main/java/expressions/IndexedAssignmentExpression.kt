/*
 * Writes a value into one index of a list held under a variable name, optionally combining it with
 * the element already there. The loop repeats until the variable holds a mutable list. Before each
 * retry it passes context.a either an empty list, for an absent variable, or a mutable copy of a
 * read-only list.
 */
package expressions

import animation.AnimationState
import io.github.alexzhirkevich.compottie.internal.animation.expressions.C_2
import io.github.alexzhirkevich.compottie.internal.animation.expressions.E_2
import io.github.alexzhirkevich.compottie.internal.animation.expressions.e_2
import io.github.alexzhirkevich.compottie.internal.animation.expressions.f_2
import io.github.alexzhirkevich.compottie.internal.animation.t0_2

internal class IndexedAssignmentExpression(
    private val variableName: String,
    private val type: E_2?,
    private val index: f_2,
    private val assignableValue: f_2,
    private val operation: ((Any?, Any?) -> Any?)?
) : f_2 {

    override fun b(
        property: t0_2,
        context: e_2,
        state: AnimationState
    ): C_2 {

        while (true) {

            var value = assignableValue.b(property, context, state)

            val v = context.c(variableName)

            // With an operation the old value is required, so an absent variable fails instead of
            // being created.
            if (operation != null && v == null) {
                error("Cant modify $variableName as it is undefined")
            }

            // An undefined variable becomes an empty list, then the assignment is retried
            if (v == null) {
                context.a(variableName, mutableListOf<Any>(), type)
                continue
            }

            val indexValue = index.b(property, context, state)
            // Any Number works and is truncated, so an index of 2.7 writes slot 2; other values
            // fail.
            val i = (indexValue as? Number)?.toInt()
                ?: error("Unexpected index: $indexValue")

            when (v) {
                is MutableList<*> -> {

                    val list = v as MutableList<Any?>

                    // Pad the list with undefined entries up to the index
                    while (list.lastIndex < i) {
                        // For a two-element list and index 4, three C_2 entries are added, giving
                        // indices 2 to 4.
                        list.add(C_2)
                    }

                    val vInit = list[i]

                    if (vInit !is C_2 && operation != null) {
                        // The operation receives the old element first, then the new value.
                        value = operation.invoke(vInit, value)
                    }

                    list[i] = value

                    return C_2
                }

                // Read-only lists are replaced by a mutable copy, then the assignment is retried
                is List<*> -> {
                    context.a(variableName, v.toMutableList(), type)
                }

                else -> error("Can't assign '$v' by index ($i)")
            }
        }
    }
}
