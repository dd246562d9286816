package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.thirdparty.ThirdPartyPreferences
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.ui.screen.common.otp.email.EmailOtpViewModel
import i7.p_2
import app.config.a_2
import p8.b_2

class EmailOtpFactory : p_2 {




    /**
     * A wrongly typed argument throws ClassCastException here rather than in the view model.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    fun create(scope: b_2,params: a_2): Any {
        // Three lookups run in written order: preferences, OTP, then registration. If one throws,
        // the rest are skipped. params is never read.
        return EmailOtpViewModel(thirdPartyPreferences =
        scope.f(ThirdPartyPreferences::class,
            null, null),
            otpRepository = scope.f(OtpRepository::class,
                null, null),
            registrationRepository =
                scope.f(RegistrationRepository::class, null, null))
    }


}
