/*
 * Builds a shape path from four optional sub-expressions: vertices, in-tangents, out-tangents and
 * a closed flag. All four are evaluated against the same property, context and state. Missing
 * parts fall back to defaults, and the assembled ShapeData is passed to B_2.c_2 for the result.
 */
package expressions

import animation.AnimationState
import io.github.alexzhirkevich.compottie.internal.animation.B_2
import io.github.alexzhirkevich.compottie.internal.animation.expressions.e_2
import io.github.alexzhirkevich.compottie.internal.animation.expressions.f_2
import io.github.alexzhirkevich.compottie.internal.animation.expressions.operations.composition.V_2
import io.github.alexzhirkevich.compottie.internal.animation.t0_2
import shapes.ShapeData

internal class PathExpression(
    private val vertices: f_2?,
    private val inTangents: f_2?,
    private val outTangents: f_2?,
    private val closed: f_2?
) : f_2, V_2() {


    override fun b(
        property: t0_2,
        context: e_2,
        state: AnimationState
    ): t0_2 {

        val vertices = vertices?.b(property, context, state) as List<Nothing>?
            ?: emptyVertices()

        val inTangents = inTangents?.b(property, context, state) as List<Nothing>?
            ?: emptyList()

        val outTangents = outTangents?.b(property, context, state) as List<Nothing>?
            ?: emptyList()

        // An absent closed expression yields a closed path; a present one must evaluate to a
        // Boolean or null, or the cast throws.
        val closed = closed?.b(property, context, state) as Boolean? ?: true

        return B_2.c_2(
            null, null, ShapeData(
                closed,
                inTangents,
                outTangents,
                vertices
            )
        )
    }
}
