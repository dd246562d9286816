/*
 * Immutable state of the mobile-number screen; its defaults give the empty starting state that
 * MobileNumberViewModel holds.
 */
package com.bridetix.puregold.shared.ui.screen.common.mobileno

data class MobileNoUIState(
     val platform: String? = null,
     val mobileNo: String = "",
     val inputErrorMessage: String? = null,
     val purpose: String? = null,
     val showLoading: Boolean = false,
     val errorMessage: String? = null
)
