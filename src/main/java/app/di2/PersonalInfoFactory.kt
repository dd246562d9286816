package app.di2

import app.config.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.kyc.KycRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.ui.screen.registration.personal.PersonalInfoViewModel
import function.TwoArgCallback
import scope.ResolutionScope

/**
 * Builds a PersonalInfoViewModel from the address, KYC and registration repositories; the
 * parameters are never read.
 */
object PersonalInfoFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Each call returns a new view model; resolution fails if any of the three repositories is
     * unbound.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): PersonalInfoViewModel =
        PersonalInfoViewModel(
            addressRepository = factory.get<AddressRepository>(),
            kycRepository = factory.get<KycRepository>(),
            registrationRepository = factory.get<RegistrationRepository>(),
        )
}
