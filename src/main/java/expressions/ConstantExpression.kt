/*
 * Wraps a fixed value as an expression that ignores property, context and state.
 */
package expressions

import io.github.alexzhirkevich.compottie.internal.animation.expressions.f_2

internal fun constant(value: Any): f_2 {
    return f_2 { _, _, _ -> value }
}
