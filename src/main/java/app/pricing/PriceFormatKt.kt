package app.pricing

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

fun formatAmount(value: Double?): String = value?.let { "%,.2f".format(it) }.orEmpty()

fun normalizeAmount(input: String?, currency: String): String {
    // Null or empty input yields "", not "0".
    if (input.isNullOrEmpty()) return ""

    // Remove all non-numeric characters except decimal point
    val sanitizedInput = input.replace("[^\\d.]".toRegex(), "")

    // Keep only one decimal point
    val cleanInput = sanitizedInput.replace("\\.(?=.*\\.)".toRegex(), "")

    // Handle edge case: input is just "."
    if (cleanInput == ".") return "."

    // Split into integer and decimal parts
    val parts = cleanInput.split(".")
    val integerPart = parts[0].ifEmpty { "0" } // Default to "0" if empty
    // Uses US symbols so grouping is always a comma, e.g. "1234567" becomes "1,234,567".
    val formattedInteger = DecimalFormat("#,###", DecimalFormatSymbols(Locale.US)).format(BigDecimal(integerPart))

    // Keeps a trailing point while typing, e.g. "12." stays "12.", and truncates "1.239" to
    // "1.23".
    return if (parts.size > 1) {
        // Handle decimal part (up to 2 digits)
        val decimalPart = parts[1].take(2)
        "$formattedInteger.$decimalPart"
    } else {
        formattedInteger
    }
}

/**
 * Strips grouping commas, returns null for empty or zero input, and throws on other non-numeric
 * text.
 */
fun parseAmount(amountEntered: String?): String? {
    if (amountEntered.isNullOrEmpty()) return null
    val amount = amountEntered.replace(",", "").toDouble()
    return if (amount == 0.00) null else NumberFormat.getNumberInstance(
        Locale.US
    ).format(amount)
}
