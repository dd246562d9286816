/*
 * Peso display helpers. formatAmount puts ₱ in front of the pricing formatter's output, and its
 * String overload passes null for non-numeric text.
 */
package app.util

import app.pricing.formatAmount as formatNumber

fun formatAmount(amount: Double?): String {
    return "₱" + formatNumber(amount)
}

fun formatAmount(amount: String): String = formatAmount(amount.toDoubleOrNull())

fun String.formatPesoText(): String {
    if (isEmpty()) return "₱0.00"
    return try {
        val parts = split(".")
        // Group the whole part into thousands by reversing, chunking and reversing back
        val wholePart = parts[0].toLongOrNull()?.let {
            it.toString()
                .reversed()
                .chunked(3)
                .joinToString(",")
                .reversed()
        } ?: "0"

        val decimalPart = if (parts.size > 1) parts[1] else ""

        // Decimals are padded to two digits but never cut, so "1234.5" gives "₱1,234.50" and
        // "1.234" keeps all three digits.
        if (parts.size > 1) {
            "₱$wholePart.${decimalPart.padEnd(2, '0')}"
        } else {
            "₱$wholePart"
        }
    } catch (e: NumberFormatException) {
        "₱0.00"
    }
}
