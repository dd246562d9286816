package app.di2

import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.OtpMobileViewModel
import i7.p_2
import app.config.a_2
import p8.b_2

class MobileOtpFactory : p_2 {




    /**
     * Non-matching argument types throw ClassCastException at this cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    /**
     * Builds the view model from OtpRepository alone; params is unused.
     */
    fun create(scope: b_2,params: a_2): Any {
        return OtpMobileViewModel(otpRepository =
        scope.f(OtpRepository::class,
            null, null))
    }


}
