/*
 * Shows a numeric text field value as a currency amount. filter trims the raw text, formatCurrency
 * keeps only digits and dots, groups the whole part with commas and keeps at most two decimals,
 * and the currency string is put in front of the result. Cursor offsets pass through
 * FormattedTextMapping and are then shifted by the length of the prefix.
 */
package app.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class CurrencyVisualTransformation(
    private val currency: String,
) : VisualTransformation {
    private fun formatCurrency(
        input: String,
    ): String {
        // Every character except digits and dots is dropped, so "1a2,3" becomes "123".
        val sanitizedInput = input.replace(Regex("[^\\d.]"), "")

        val decimalCount = sanitizedInput.count { it == '.' }

        var text =
            when {
                // With several dots, only the text after the last one is removed: "1.2.3" becomes
                // "1.2".
                decimalCount > 1 -> sanitizedInput.substringBeforeLast(".")
                else -> sanitizedInput
            }

        // A lone dot shows as "0." so decimals can still be typed after it.
        if (text == ".") return "0."

        val textComponents = text.split(".")

        // Group the whole number into thousands by reversing, chunking and reversing back
        val wholeNumber =
            textComponents[0]
                .ifEmpty { "0" }
                .reversed()
                .chunked(3)
                .joinToString(",")
                .reversed()
        text =
            if (textComponents.size > 1) {
                // Decimals are cut to two digits, so "12.345" shows as "12.34". A trailing dot
                // leaves an empty decimal part, which gives "12.".
                val decimals = textComponents[1].take(2)
                "$wholeNumber.$decimals"
            } else {
                wholeNumber
            }
        return text
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val formatted =
            text.text
                .trim()
        if (formatted.isEmpty()) return TransformedText(AnnotatedString(""), EmptyTextMapping) // Handle empty input
        val formattedText = formatCurrency(formatted)
        println("Formatted input length: ${formattedText.length}") // Log formatted input length
        println("Original input length: ${formatted.length}") // Log original input length

        val mapping = FormattedTextMapping(text.text, formattedText)
        return TransformedText(
            text = AnnotatedString(currency + formattedText),
            offsetMapping =
                object : OffsetMapping {
                    // Every original offset is pushed past the currency prefix.
                    override fun originalToTransformed(offset: Int): Int = mapping.originalToTransformed(offset) + currency.length

                    // Offsets inside the prefix are clamped to 0 before they are mapped back.
                    override fun transformedToOriginal(offset: Int): Int =
                        mapping.transformedToOriginal((offset - currency.length).coerceAtLeast(0))
                },
        )
    }

    /**
     * Used when the trimmed input is empty, so every offset maps to 0.
     */
    private object EmptyTextMapping : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int = 0

        override fun transformedToOriginal(offset: Int): Int = 0
    }
}
