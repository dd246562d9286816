/*
 * Maps a method call on a string receiver to an expression node. indexOf and lastIndexOf build an
 * IndexOfFunction whose search direction comes from the name, and toString stringifies the
 * evaluated receiver.
 */
package app.expression.functions

import builtins.CommonFunctions
import io.github.alexzhirkevich.compottie.internal.animation.expressions.a
import io.github.alexzhirkevich.compottie.internal.animation.expressions.d
import io.github.alexzhirkevich.compottie.internal.animation.expressions.f_2
import io.github.alexzhirkevich.compottie.internal.animation.expressions.operations.js.string.b_2

interface StringFunctionFactory {

	companion object : StringFunctionFactory {
		fun resolve(parent: f_2, name: String?, args: List<f_2>?): f_2 {
			// With null args none of these names match here, so resolution goes straight to the
			// fallbacks.
			if (args != null) {
				when (name) {
					"indexOf", "lastIndexOf" -> {
						d(args, 1, name)
						return IndexOfFunction(parent, a(args, 0), name == "lastIndexOf")
					}

					"toString" -> return f_2 { p, v, s -> parent.b(p, v, s).toString() }
				}
			}
			// Falls back to the shared functions first, then to the JS string functions
			return CommonFunctions.resolve(parent, name, args) ?: b_2.b(parent, name, args)
		}
	}
}
