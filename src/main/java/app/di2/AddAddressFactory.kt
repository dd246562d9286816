/*
 * Builds an AddAddressViewModel for Koin by resolving its single address repository from the given
 * scope and passing it to the constructor.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.ui.screen.address.add.AddAddressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddAddressFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val address = scope.get<AddressRepository>(AddressRepository::class, null, null)
        return AddAddressViewModel(address)
    }
}
