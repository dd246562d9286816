/*
 * Extensions that read missing numbers as zero, hand amounts to formatAmount for peso text, and
 * test for digit-only text. isDigit accepts any Unicode decimal digit, not only 0 to 9.
 */
package util

import app.util.formatAmount

/** A missing amount or count reads as zero. */
fun Double?.doubleOrZero(): Double = this ?: 0.0

fun Int?.intOrZero(): Int = this ?: 0

fun Long?.longOrZero(): Long = this ?: 0L

/** The amount in pesos, e.g. ₱1,234.50. */
fun Double.toCurrency(): String = formatAmount(this)

/** An amount given as text, in pesos; text that isn't a number shows as ₱ alone. */
fun String.toCurrencyText(): String = formatAmount(this)

/** Digits only (an empty text is not numeric). */
fun String.isNumeric(): Boolean = isNotEmpty() && all { it.isDigit() }
