/*
 * Standalone string helpers for checkout and profile screens: discount percentages, address and
 * payment labels, phone and email checks, masking of names, emails and numbers, padding and
 * prefixing of identifiers, and version parsing. Helpers with nullable receivers turn null into a
 * fixed default such as "" or false instead of throwing.
 */
package app.util

import app.checkout.PaymentMethod
import com.bridetix.puregold.shared.global.data.model.response.address.GetShippingAddressResponse

/**
 * Math.rint rounds half to even. For example, retail 200 and price 150 give 25, and a result of
 * exactly 0.5 rounds to 0. A zero retail returns 0 to avoid dividing by zero, and a price above
 * retail gives a negative value.
 */
fun discountPercent(retail: Double, price: Double): Int {
    if(retail == 0.0) return 0
    return Math.rint((retail - price) / retail * 100).toInt()
}

fun GetShippingAddressResponse?.formatShippingAddress(): String {
    val shippingAddress = this
    if (shippingAddress == null) return ""

    // House number and village appear only when the street is present, and the village appears
    // only if the house number is also present. For example, house 12 and street Rizal with no
    // village give "12, Rizal".
    val street = if (
        !shippingAddress.street.isNullOrEmpty() &&
        !shippingAddress.houseNo.isNullOrEmpty() &&
        !shippingAddress.village.isNullOrEmpty()
    ) {
        "${shippingAddress.houseNo}, ${shippingAddress.street}, ${shippingAddress.village}"
    } else if (!shippingAddress.street.isNullOrEmpty()) {
        if (!shippingAddress.houseNo.isNullOrEmpty()) {
            "${shippingAddress.houseNo}, ${shippingAddress.street}"
        } else {
            shippingAddress.street
        }
    } else {
        shippingAddress.street
    }

    // The remaining parts are always appended in this fixed order, separated by ", ".
    return "$street, ${shippingAddress.barangayName}, ${shippingAddress.cityName}, ${shippingAddress.provinceName}, ${shippingAddress.postalCode}"
}

/**
 * An unknown or null code gives "".
 */
fun String?.mapPaymentCode(): String{
    return when(this){
        PaymentMethod.GCash.code -> PaymentMethod.GCash.label
        PaymentMethod.Card.code -> PaymentMethod.Card.label
        PaymentMethod.PayInStore.code -> PaymentMethod.PayInStore.label
        PaymentMethod.PWallet.code -> PaymentMethod.PWallet.label
        PaymentMethod.COD.code -> PaymentMethod.COD.label
        else -> ""
    }
}

/**
 * Empty input gives null rather than false, so callers can tell a missing number from a
 * non-matching one. Only the "010" and "020" prefixes count.
 */
fun String.isLandline(): Boolean?{
    val mobile = this
    return when{
        mobile.isEmpty() -> null
        mobile.startsWith("010") || mobile.startsWith("020") -> true
        else -> false
    }
}

fun String?.isValidEmail(): Boolean {
    // The pattern needs a dot after the "@" and must end with at least two letters; a null
    // receiver gives false.
    val regex = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
    return this?.matches(regex) ?: false
}

fun String.isPositiveInteger(): Boolean {
    // This rejects "0", leading zeros, signs and empty strings.
    val regex = Regex("^[1-9][0-9]*$")
    return regex.matches(this)
}

fun String.maskAllButLast(charCount: Int): String {
    // "1234567890" with 4 gives "******7890". When the length is at most charCount, the string is
    // returned unchanged.
    val maskedLength = length - charCount
    return if (maskedLength > 0) {
        "*".repeat(maskedLength) + takeLast(charCount)
    } else {
        this
    }
}

/**
 * Callers here pass only words of three or more characters; for example, "Maria" becomes "M***a".
 */
private fun String.maskMiddle(maskChar: String): String {
    val first = this.first()
    val last = this.last()
    val maskedPart = maskChar.repeat(this.length - 2) // Mask all but the first and last characters
    return "$first$maskedPart$last"
}
/**
 * When middleName is true, each space-separated word of three or more characters is masked, and
 * shorter words are kept as they are. Otherwise only the first letter plus a period is returned,
 * so "Juan" becomes "J.".
 */
fun String?.abbreviateName(middleName: Boolean): String {
    val word = this

    return when {
        word.isNullOrEmpty() -> ""
        middleName -> {
            if (word.contains(" ")) {
                val parts = word.split(" ")
                val abbreviated = StringBuilder()
                for (part in parts) {
                    if (part.length >= 3) {
                        abbreviated.append(part.maskMiddle("*")).append(" ")
                    } else {
                        abbreviated.append(part).append(" ")
                    }
                }
                // trim drops the space appended after the last word.
                abbreviated.toString().trim()
            } else {
                if (word.length >= 3) {
                    word.maskMiddle("*")
                } else {
                    word
                }
            }
        }
        else -> "${word.first()}."
    }
}

fun maskEmail(email: String?): String{
    return  try {
        // These early returns inside try leave the function directly with their value.
        if (email.isNullOrEmpty()) return ""

        val emailSplit = email.split("@")
        // Input without exactly one "@", or with an empty username, comes back unmasked.
        if (emailSplit.size != 2 || emailSplit[0].isEmpty()) return email

        val username = emailSplit[0]
        val domain = emailSplit[1]

        val maskedUsername = if (username.length <= 2) {
            "*" // If the username has at most 2 characters then fully mask it
        } else {
            username.first() + "*".repeat(username.length - 2) + username.last() // Mask all but the first and last characters
        }

        "$maskedUsername@$domain" // Reassemble the masked email
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun String?.defaultZeroId(): String {
    return this ?: "0000000000000000"
}

fun String?.orZero() : String{
    return if(!this.isNullOrEmpty()) this else "0"
}

/**
 * padStart leaves strings of 13 or more characters unchanged; "123" gains ten leading zeros.
 */
fun String?.padLeftTo13(): String {
    return if(!this.isNullOrEmpty()) this.padStart(13, '0') else ""
}

fun String?.padLeftTo11(): String {
    return if(!this.isNullOrEmpty()) this.padStart(11, '0') else ""
}

fun String?.toTitleCase(): String {
    val word = this
    return if (!word.isNullOrEmpty()) {
        // Lowercasing comes first, and repeated spaces survive as empty parts. For example, "hELLO
        // wORLD" becomes "Hello World".
        word.lowercase().split(" ").joinToString(" ") {
            if (it.isNotEmpty()) it[0].uppercase() + it.substring(1) else it
        }
    } else {
        ""
    }
}

fun String?.withDashPrefix(): String {
    return if(!this.isNullOrEmpty()) "-$this" else ""
}

fun String?.withPhCountryCode(): String {
    return if(!this.isNullOrEmpty()) "+63$this" else ""
}

/**
 * Missing or non-numeric parts become 0, so "1.2" gives (1, 2, 0) and "1.x.3" gives (1, 0, 3).
 */
fun String.parseVersion(): Triple<Int, Int, Int> {
    val parts = this.split(".")
    val major = parts.getOrNull(0)?.toIntOrNull() ?: 0
    val minor = parts.getOrNull(1)?.toIntOrNull() ?: 0
    val patch = parts.getOrNull(2)?.toIntOrNull() ?: 0
    return Triple(major, minor, patch)
}
