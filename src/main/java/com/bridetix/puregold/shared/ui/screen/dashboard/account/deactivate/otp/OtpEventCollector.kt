/*
 * Acts as the view model's internal action collector: each emitted action is routed through
 * onEvent, which turns ProcessDeleteAccount into startDeleteAccount.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.deactivate.otp

import kotlinx.coroutines.flow.FlowCollector

class OtpEventCollector(
    private val viewModel: DeactivateOtpViewModel,
) : FlowCollector<DeactivateOtpAction> {
    override suspend fun emit(value: DeactivateOtpAction) = onEvent(value)

    suspend fun onEvent(action: DeactivateOtpAction) = when (action) {
        DeactivateOtpAction.ProcessDeleteAccount -> {
            viewModel.startDeleteAccount()
        }
    }
}
