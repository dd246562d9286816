package app.di2

import app.telemetry.AnalyticsEvents
import platform.Debugger
import serialization.JsonSerializer
import app.config.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.order.OrderRepository
import com.bridetix.puregold.shared.ui.screen.shopping.checkout.CheckoutViewModel
import function.TwoArgCallback
import scope.ResolutionScope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import login.LoginRepository

/**
 * Builds the CheckoutViewModel from seven repositories plus analytics, debugger and serializer
 * bindings; the parameters holder is unused.
 */
object CheckoutFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Arguments are named, so reordering them is harmless. Each call returns a new view model, and
     * a missing binding for any of the ten types fails resolution.
     */
    override fun invoke(
        factory: ResolutionScope,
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
            analyticsEvents = factory.get<AnalyticsEvents>(),
            debugger = factory.get<Debugger>(),
            jsonSerializer = factory.get<JsonSerializer>(),
        )
}
