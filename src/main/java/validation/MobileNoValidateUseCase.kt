/*
 * validate returns at the first match, in this order: null or blank, then a non-digit or a first
 * character other than 9, then fewer than ten characters. So "09171234567" and "91a" both give
 * INVALID_PHONE_NUMBER, and "912" gives PHONE_NUMBER_TOO_SHORT.
 */
package validation

/** Checks a recipient's mobile number as typed: ten digits starting with 9 (the 0 is added when sent). */
class MobileNoValidateUseCase {
    enum class PhoneNumberValidation { INPUT_VALID, ENTER_MOBILE_NUMBER, INVALID_PHONE_NUMBER, PHONE_NUMBER_TOO_SHORT }

    fun validate(mobileNo: String?): PhoneNumberValidation = when {
        mobileNo.isNullOrBlank() -> PhoneNumberValidation.ENTER_MOBILE_NUMBER
        !mobileNo.all { it.isDigit() } || !mobileNo.startsWith("9") -> PhoneNumberValidation.INVALID_PHONE_NUMBER
        mobileNo.length < 10 -> PhoneNumberValidation.PHONE_NUMBER_TOO_SHORT
        else -> PhoneNumberValidation.INPUT_VALID
    }
}
