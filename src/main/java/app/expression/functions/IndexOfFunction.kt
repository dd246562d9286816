/*
 * Evaluates an indexOf or lastIndexOf call: both operands are evaluated against the same property,
 * context and state, then the first or last match position is returned as an Int. String receivers
 * accept a String or Char needle, and any other receiver must be a List searched by element
 * equality.
 */
package app.expression.functions

import errors.unsupportedFunction
import io.github.alexzhirkevich.compottie.internal.animation.t0_2
import io.github.alexzhirkevich.compottie.internal.animation.expressions.e_2
import io.github.alexzhirkevich.compottie.internal.animation.expressions.f_2
import state.BillersCallbacks

internal class IndexOfFunction(
	private val value: f_2,
	private val search: f_2,
	private val searchFromEnd: Boolean
) : f_2 {

	override fun b(property: t0_2, context: e_2, state: BillersCallbacks): Any {
		val a = value.b(property, context, state)
		val b = search.b(property, context, state)
		when (a) {
			is String -> when (b) {
				is String -> return if (searchFromEnd) {
					a.lastIndexOf(b)
				} else {
					a.indexOf(b)
				}

				is Char -> return if (searchFromEnd) a.lastIndexOf(b) else a.indexOf(b)
			}
		}

		// A String receiver whose needle is neither a String nor a Char also reaches this check.
		if (a !is List<*>) {
			unsupportedFunction(funcName = "indexOf")
		}

		@Suppress("UNCHECKED_CAST")
		val value = (a as List<Any?>).run {
			if (searchFromEnd) {
				lastIndexOf(element = b)
			} else {
				indexOf(element = b)
			}
		}
		return value
	}
}
