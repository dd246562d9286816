/*
 * Produces an EmailOtpViewModel from three scope dependencies. The untyped invoke narrows its
 * arguments before delegating to create.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.thirdparty.ThirdPartyPreferences
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.ui.screen.common.otp.email.EmailOtpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EmailOtpFactory : (Any?, Any?) -> Any? {




    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Neither cast is checked at compile time. A null or mismatched argument throws here,
        // before any lookup runs.
        return create(p1 as Scope, p2 as ParametersHolder)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // ThirdPartyPreferences fills the registerThirdPartyAccountCache slot and is resolved
        // first, followed by OtpRepository and then RegistrationRepository.
        return EmailOtpViewModel(registerThirdPartyAccountCache =
        scope.get(ThirdPartyPreferences::class,
            null, null),
            otpRepository = scope.get(OtpRepository::class,
                null, null),
            registrationRepository =
                scope.get(RegistrationRepository::class, null, null))
    }


}
