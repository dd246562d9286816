/*
 * Holds a picked contact's name and number; only the number is exposed.
 */
package contact

data class ContactInfo(
    private val name: String,
    private val mobileNumber: String
) {
    fun getMobileNumber(): String = mobileNumber
}
