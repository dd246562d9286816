package com.bridetix.puregold.shared.ui.screen.common.otp.mobile

import kotlinx.coroutines.flow.FlowCollector

// Forwards only verified events to the callback; other events are ignored.
internal class VerificationEventCollector(
    private val onVerified: (String) -> Unit,
) : FlowCollector<MobileVerificationCodeEvent> {
    /**
     * Events that are not Verified are dropped, so this collector never ends or reacts to them.
     */
    override suspend fun emit(value: MobileVerificationCodeEvent) {
        if (value is MobileVerificationCodeEvent.Verified) {
            onVerified(value.referralCode)
        }
    }
}
