/*
 * Builds an AddressBookViewModel by resolving an AddressRepository from the Koin scope, so each
 * call returns a new view model; get throws if AddressRepository is unbound.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.ui.screen.address.list.AddressBookViewModel
import org.koin.core.scope.Scope

object AddressListFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): AddressBookViewModel =
        AddressBookViewModel(
            repository = factory.get<AddressRepository>(),
        )
}
