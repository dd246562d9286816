/*
 * Builds an OtpMobileViewModel whose OtpRepository comes from a Koin scope.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.ui.screen.common.otp.mobile.OtpMobileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MobileOtpFactory : (Any?, Any?) -> Any? {




    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A null or wrongly typed argument fails this cast with an exception, so the result is
        // never null.
        return create(p1 as Scope, p2 as ParametersHolder)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        return OtpMobileViewModel(otpRepository =
        scope.get(OtpRepository::class,
            null, null))
    }


}
