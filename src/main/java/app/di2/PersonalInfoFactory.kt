/*
 * Creates a PersonalInfoViewModel from the address, KYC and registration repositories, all taken
 * from the Koin scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.kyc.KycRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.ui.screen.registration.personal.PersonalInfoViewModel
import org.koin.core.scope.Scope

object PersonalInfoFactory : (Scope, ParametersHolder) -> Any {

    /**
     * RegistrationRepository is passed to the parameter named repository, and get throws if any of
     * the three types has no binding.
     */
    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): PersonalInfoViewModel =
        PersonalInfoViewModel(
            addressRepository = factory.get<AddressRepository>(),
            kycRepository = factory.get<KycRepository>(),
            repository = factory.get<RegistrationRepository>(),
        )
}
