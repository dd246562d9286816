/*
 * Strips a phone number to its digits, then drops one leading 63 and one leading 0.
 */
package format

/**
 * Puts a contact's phone number in the form the transfer screen takes: its digits, without the
 * country code (63) or the leading 0, e.g. "+63 917 123 4567" becomes "9171234567".
 */
object PhoneNumberFormatter {
    /**
     * Null stays null; "+63 0917 123 4567" gives "6309171234567", then "09171234567", then
     * "9171234567".
     */
    fun format(phone: String?): String? =
        phone?.filter { it.isDigit() }?.removePrefix("63")?.removePrefix("0")
}
