package app.di2

import app.config.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.ui.screen.address.list.AddressBookViewModel
import function.TwoArgCallback
import scope.ResolutionScope

/**
 * Builds an AddressBookViewModel from the scope's AddressRepository; the parameters are not read.
 */
object AddressListFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Resolution fails here if no AddressRepository is bound in the scope.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): AddressBookViewModel =
        AddressBookViewModel(
            addressRepository = factory.get<AddressRepository>(),
        )
}
