/*
 * Status carries the string value written for a verified OTP.
 */
package otp

/** What the mobile OTP screen leaves for the screen that opened it, under the key "verify_otp". */
object OtpResult {
    enum class Status(val value: String) {
        VERIFIED("verified"),
    }
}
