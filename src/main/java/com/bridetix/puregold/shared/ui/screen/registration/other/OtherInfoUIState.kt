/*
 * Holds the state of one registration form step: three yes/no answers and four income fields, each
 * paired with a nullable error message, plus loading, general error and saved fields.
 */
package com.bridetix.puregold.shared.ui.screen.registration.other

/**
 * By default every field is null and showLoading is false, so each nullable Boolean has a third,
 * unset state beside true and false.
 */
data class OtherInfoUIState(
    val question1Answer: Boolean? = null,
    val question1ErrorMessage: String? = null,
    val question2Answer: Boolean? = null,
    val question2ErrorMessage: String? = null,
    val question3Answer: Boolean? = null,
    val question3ErrorMessage: String? = null,
    val incomeSource: IncomeSource? = null,
    val incomeSourceErrorMessage: String? = null,
    val occupation: String? = null,
    val occupationErrorMessage: String? = null,
    val businessNature: String? = null,
    val businessNatureError: String? = null,
    val incomeBracket: String? = null,
    val incomeBracketErrorMessage: String? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val kycDetailSaved: Boolean? = null
)
