/*
 * Assembles a CheckoutViewModel from ten dependencies, each pulled from the Koin scope by type:
 * seven repositories, an analytics event logger, a debugger and a Json instance. The arguments are
 * named, so their order here does not have to follow the constructor, but every type must be bound
 * in the scope or its get call throws and no view model is built.
 */
package app.di2

import app.telemetry.AnalyticsEvents
import app.lorbeto.Debugger
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.order.OrderRepository
import com.bridetix.puregold.shared.ui.screen.shopping.checkout.CheckoutViewModel
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

object CheckoutFactory : (Scope, ParametersHolder) -> Any {

    /**
     * Kotlin evaluates the argument list from top to bottom, so the first type that cannot be
     * resolved stops the remaining lookups.
     */
    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): CheckoutViewModel =
        CheckoutViewModel(
            accountRepository = factory.get<AccountRepository>(),
            addressRepository = factory.get<AddressRepository>(),
            cartRepository = factory.get<CartRepository>(),
            loginRepository = factory.get<LoginRepository>(),
            orderRepository = factory.get<OrderRepository>(),
            paymentRepository = factory.get<PaymentRepository>(),
            walletRepository = factory.get<WalletRepository>(),
            eventLogger = factory.get<AnalyticsEvents>(),
            debugger = factory.get<Debugger>(),
            json = factory.get<Json>(),
        )
}
