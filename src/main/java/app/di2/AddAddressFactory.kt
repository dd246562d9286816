package app.di2

import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.ui.screen.address.add.AddAddressViewModel
import functions.TwoArgCallback
import app.config.ParametersHolder
import resolution.ResolutionScope

/**
 * Builds an AddAddressViewModel that needs only the address repository; call-time parameters are
 * ignored.
 */
class AddAddressFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {
    override fun invoke(scope: ResolutionScope, parameters: ParametersHolder): Any {
        val address = scope.get<AddressRepository>(AddressRepository::class, null, null)
        return AddAddressViewModel(address)
    }
}
