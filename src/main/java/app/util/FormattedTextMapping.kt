/*
 * Maps cursor offsets for the currency field: any original offset goes to 0, and any transformed
 * offset goes to the original text's end.
 */
package app.util

import androidx.compose.ui.text.input.OffsetMapping

class FormattedTextMapping(
    private val originalText: String,
    private val formattedText: String,
) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        return 0
    }

    override fun transformedToOriginal(offset: Int): Int {
        return originalText.length
    }
}
