/*
 * Builds a CategoryItemsViewModel from the account, product and cart repositories and a
 * MessageToaster. All four are resolved from the given scope by class and then passed to the
 * constructor by name.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.items.CategoryItemsViewModel
import org.koin.core.scope.Scope

/**
 * Constructor injection:
 *  - CategoryItemsViewModel(accountRepository, productRepository, cartRepository, messageToaster)
 */
class StoreCategoryItemsFactory : (Scope, ParametersHolder) -> CategoryItemsViewModel {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): CategoryItemsViewModel {
        // The lookups run in order with a null qualifier and null parameters. If one throws, the
        // later ones are skipped and nothing is constructed.
        val accountRepository = factory.get(AccountRepository::class, null, null) as AccountRepository
        val productRepository = factory.get(ProductRepository::class, null, null) as ProductRepository
        val cartRepository = factory.get(CartRepository::class, null, null) as CartRepository
        // The message toaster comes from the scope by type, so every view model built here
        // receives whatever that binding yields.
        val messageToaster = factory.get(MessageToaster::class, null, null) as MessageToaster
        // The product repository goes in as repository and the toaster as miniMessage, while the
        // cart and account repositories keep their names.
        return CategoryItemsViewModel(
            accountRepository = accountRepository,
            repository = productRepository,
            cartRepository = cartRepository,
            miniMessage = messageToaster
        )
    }
}
