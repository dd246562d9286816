package expressions

import animation.AnimationState
import io.github.alexzhirkevich.compottie.internal.animation.expressions.E_2
import io.github.alexzhirkevich.compottie.internal.animation.expressions.e_2
import io.github.alexzhirkevich.compottie.internal.animation.expressions.f_2
import io.github.alexzhirkevich.compottie.internal.animation.t0_2

/**
 * Represents a variable expression in the animation system.
 * This class represents a named variable that can be referenced in expressions.
 *
 * @property name The name of the variable.
 */
internal class VariableExpression(val name: String, val variableType: E_2? = null) :
    f_2 {

    /**
     * A declaration evaluates to Unit, not to the value. A plain read of an absent variable
     * throws.
     */
    override fun b(
        property: t0_2,
        context: e_2,
        state: AnimationState
    ): Any {

        // With a type, the variable is declared with an initial value of 0
        variableType?.let {
            // This runs on every evaluation of the expression, not only the first.
            context.a(name, 0f, variableType)
            return Unit
        }

        return context.c(name)
            ?: error("Undefined variable: $name")
    }
}
