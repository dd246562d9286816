/*
 * The closed set of events a membership flow can report: an OTP sent to a number with a reference
 * code, loading, error or success.
 */
package com.bridetix.puregold.shared.ui.screen.membership

sealed class MembershipEvent{
    data class SentOTP(
        val mobileNo: String,
        val refCode: String
    ): MembershipEvent()
    /**
     * All three message events allow a null message.
     */
    data class ShowLoading(val message: String?) : MembershipEvent()
    data class ShowError(val message: String?) : MembershipEvent()
    data class ShowSuccess(val message: String?)  : MembershipEvent()
}
