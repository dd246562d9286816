/*
 * Creates a StoreSelectionViewModel from the address, store and cart repositories held in the Koin
 * scope, with params left unused.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.store.StoreRepository
import com.bridetix.puregold.shared.ui.screen.shopping.stores.StoreSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoresFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val addressRepository: AddressRepository = scope.get(AddressRepository::class)
        val storeRepository: StoreRepository = scope.get(StoreRepository::class)
        val cartRepository: CartRepository = scope.get(CartRepository::class)
        // The three arguments are positional and of distinct types, so a reordered constructor
        // would fail to compile here rather than mix up the repositories.
        return StoreSelectionViewModel(addressRepository, storeRepository, cartRepository)
    }
}
