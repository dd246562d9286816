/*
 * Collects MembershipEvent values and turns each one into a UI change. Error, loading and success
 * messages are written into MutableState holders owned by the caller. SentOTP hides the dialog and
 * opens the unlink OTP screen with the event's mobile number and reference code.
 */
package com.bridetix.puregold.shared.ui.screen.membership

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.navigation.RouteUnlinkLoyaltyCardOTP
import kotlinx.coroutines.flow.FlowCollector

class OtpEventCollector(
    private val navController: NavController,
    private var dialogVisible: MutableState<Boolean>,
    private var statusText: MutableState<String?>,
    private var subtitle: MutableState<String?>,
    private var errorText: MutableState<String?>,
) : FlowCollector<MembershipEvent> {

    override suspend fun emit(value: MembershipEvent) {
        when (value) {
            is MembershipEvent.SentOTP -> {
                // Closes the dialog before navigating so it is not left open when the user comes
                // back from the OTP screen.
                dialogVisible.value = false
                val route = RouteUnlinkLoyaltyCardOTP(
                    mobileNo = value.mobileNo,
                    refCode = value.refCode
                )
                navController.navigate(route = route)
            }
            is MembershipEvent.ShowError -> errorText.value = value.message
            is MembershipEvent.ShowLoading -> subtitle.value = value.message
            is MembershipEvent.ShowSuccess -> statusText.value = value.message
        }
    }

}
