/*
 * A Compose visual transformation shows a fixed prefix before a text field's content without
 * storing it in the value. Offsets shift by the prefix length, so "912" with prefix "+63" displays
 * "+63912", and a cursor inside the prefix maps back to 0.
 */
package app.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PrefixTransformation(private val prefix: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val transformedText = prefix + text.text // Prepend prefix
        val offsetMapping = object : OffsetMapping {
            override fun transformedToOriginal(offset: Int): Int = (offset - prefix.length).coerceAtLeast(0)
            override fun originalToTransformed(offset: Int): Int = offset + prefix.length
        }
        return TransformedText(AnnotatedString(transformedText), offsetMapping)
    }
}
