/*
 * Holds what the profile screen shows: the stored customer account, the email and mobile from
 * login, a loading flag and an error message.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.profile

import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse

internal data class ProfileUIState(
    val customerProfile: GetCustomerAccountResponse? = null,
    val email: String? = null,
    val mobile: String? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null
)
