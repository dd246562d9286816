/*
 * Holds the applicant's form fields and the loading and error flags the apply-membership screen
 * reads to show its dialogs.
 */
package com.bridetix.puregold.shared.ui.screen.membership.application

/**
 * With every default, the state is an empty form with no loading and no error.
 */
data class ApplyMembershipUIState(
    val fullName: String? = null,
    val birthDate: String? = null,
    val civilStatus: String? = null,
    val gender: String? = null,
    val mobileNo: String? = null,
    val email: String? = null,
    val presentAddress: String? = null,
    val permanentAddress: String? = null,

    val showLoading: Boolean = false,
    val errorMessage: String? = null
)
