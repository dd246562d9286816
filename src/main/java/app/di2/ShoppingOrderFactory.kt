/*
 * Builds an OrderDetailViewModel from ten dependencies, all resolved out of the given scope by
 * class: five repositories, the config source, a sound player, analytics events, a debugger and a
 * kotlinx.serialization Json instance. The lookups run top to bottom. Each result is then passed
 * by name, and three of them go under names that differ from the locals.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.telemetry.AnalyticsEvents
import app.telemetry.ConfigSource
import app.lorbeto.Debugger
import app.lorbeto.SoundPlayer
import kotlinx.serialization.json.Json
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.order.OrderRepository
import com.bridetix.puregold.shared.ui.screen.shopping.order.OrderDetailViewModel
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

/**
 * Constructor injection:
 *  - OrderDetailViewModel(accountRepo, orderRepo, paymentRepo, walletRepo, loginRepo, configSource, soundPlayer, analyticsEvents, debugger, jsonSerializer)
 */
class ShoppingOrderFactory : (Scope, ParametersHolder) -> OrderDetailViewModel {
    /**
     * Every call repeats all ten lookups and returns a new view model. A lookup that throws stops
     * the chain before the view model is constructed.
     */
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): OrderDetailViewModel {
        val accountRepository = factory.get(AccountRepository::class, null, null) as AccountRepository
        val orderRepository = factory.get(OrderRepository::class, null, null) as OrderRepository
        val paymentRepository = factory.get(PaymentRepository::class, null, null) as PaymentRepository
        val walletRepository = factory.get(WalletRepository::class, null, null) as WalletRepository
        val loginRepository = factory.get(LoginRepository::class, null, null) as LoginRepository
        val configSource = factory.get(ConfigSource::class, null, null) as ConfigSource
        val soundPlayer = factory.get(SoundPlayer::class, null, null) as SoundPlayer
        val analyticsEvents = factory.get(AnalyticsEvents::class, null, null) as AnalyticsEvents
        val debugger = factory.get(Debugger::class, null, null) as Debugger
        // The Json instance also comes from the scope, so its configuration is whatever that
        // binding sets up, not a default built here.
        val jsonSerializer = factory.get(Json::class, null, null) as Json
        // configSource is passed as realDB, analyticsEvents as eventLogger and jsonSerializer as
        // json.
        return OrderDetailViewModel(
            accountRepository = accountRepository,
            orderRepository = orderRepository,
            paymentRepository = paymentRepository,
            walletRepository = walletRepository,
            loginRepository = loginRepository,
            realDB = configSource,
            soundPlayer = soundPlayer,
            eventLogger = analyticsEvents,
            debugger = debugger,
            json = jsonSerializer,
        )
    }
}
