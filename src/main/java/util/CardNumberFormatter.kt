/*
 * Whitespace is removed first, so "1234 56789" becomes "1234 5678 9".
 */
package util

/** A loyalty card number as shown on the card: its digits in groups of four. */
object CardNumberFormatter {
    fun format(cardNo: String): String = cardNo.filterNot { it.isWhitespace() }.chunked(4).joinToString(" ")
}
