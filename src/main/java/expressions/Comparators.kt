package expressions

import animation.AnimationState
import comparison.compareOrEqual
import io.github.alexzhirkevich.compottie.internal.animation.expressions.e_2
import io.github.alexzhirkevich.compottie.internal.animation.expressions.f_2
import io.github.alexzhirkevich.compottie.internal.animation.t0_2

/**
 * Compares two values using the provided comparator.
 *
 * @param a The first animation value to compare.
 * @param b The second animation value to compare.
 * @param comparator The comparator used to determine the relationship between the two values.
 * @return The result of the comparison, typically a Boolean value indicating the relationship
 * between the two values (e.g., greater than, less than, etc.).
 */
private fun evaluateComparison(
    comparator: (Comparable<*>, Comparable<*>) -> Boolean,
    a: f_2,
    b: f_2,
    property: t0_2,
    context: e_2,
    state: AnimationState
): Any {
    // The left operand is evaluated before the right. A null or non-Comparable result makes either
    // cast throw.
    val aValue = a.b(property, context, state) as Comparable<*>
    val bValue = b.b(property, context, state) as Comparable<*>

    return comparator(aValue, bValue)
}

/**
 * Creates a comparison operation using the provided comparator.
 *
 * @param comparator The comparator used for the comparison operation.
 * @return An expression that represents the comparison operation.
 */
internal fun compare(
    a: f_2, b: f_2,
    comparator: (Comparable<*>, Comparable<*>) -> Boolean
): f_2 {
    // Operands are evaluated each time the returned expression runs, not when it is built.
    return f_2 { property, context, state ->
        evaluateComparison(comparator, a, b, property, context, state)
    }
}

/**
 * Comparator to determine if a value is greater than another.
 */
internal val greaterThan: (Comparable<*>, Comparable<*>) -> Boolean =
    { a, b -> isGreaterThan(a, b) }

/**
 * Comparator to determine if a value is less than another.
 */
internal val lessThan: (Comparable<*>, Comparable<*>) -> Boolean =
    { a, b -> isLessThan(a, b) }

/**
 * Comparator to determine if a value is greater than or equal to another.
 */
private val greaterOrEqual: (Comparable<*>, Comparable<*>) -> Boolean =
    { a, b -> isGreaterOrEqual(a, b) }

/**
 * Comparator to determine if a value is less than or equal to another.
 */
internal val lessOrEqual: (Comparable<*>, Comparable<*>) -> Boolean =
    { a, b -> isLessOrEqual(a, b) }

/**
 * Determines if the first value is less than or equal to the second value.
 *
 * @param a The first animation value to compare.
 * @param b The second animation value to compare.
 * @return `true` if the first value is less than or equal to the second value, `false` otherwise.
 */
private fun isLessOrEqual(a: Comparable<*>, b: Comparable<*>): Boolean {
    // Passing false selects the less-or-equal direction of compareOrEqual.
    return compareOrEqual(a, b, false)
}

/**
 * Determines if the first value is greater than or equal to the second value.
 *
 * @param a The first animation value to compare.
 * @param b The second animation value to compare.
 * @return `true` if the first value is greater than or equal to the second value, `false` otherwise.
 */
private fun isGreaterOrEqual(a: Comparable<*>, b: Comparable<*>): Boolean {
    // Passing true selects the greater-or-equal direction of compareOrEqual.
    return compareOrEqual(a, b, true)
}

/**
 * Determines if the first animation value is greater than the second.
 *
 * @param a The first value to compare.
 * @param b The second value to compare.
 * @return `true` if the first value is greater than the second, `false` otherwise.
 */
private fun isGreaterThan(a: Comparable<*>, b: Comparable<*>): Boolean {
    return when {
        // Mixed numeric types compare as doubles, so Int 2 > Float 1.5 holds, though very large
        // Longs can lose precision. Anything else compares by string form, so "10" > "9" is false,
        // and so is 10 > "9".
        a is Number && b is Number -> a.toDouble() > b.toDouble()
        else -> a.toString() > b.toString()
    }
}

/**
 * Determines if the first animation value is less than the second.
 *
 * @param a The first value to compare.
 * @param b The second value to compare.
 * @return `true` if the first value is less than the second, `false` otherwise.
 */
private fun isLessThan(a: Comparable<*>, b: Comparable<*>): Boolean {
    return when {
        // This mirrors isGreaterThan: numbers compare as doubles, everything else
        // lexicographically by toString, so "10" < "9" is true.
        a is Number && b is Number -> a.toDouble() < b.toDouble()
        else -> a.toString() < b.toString()
    }
}
