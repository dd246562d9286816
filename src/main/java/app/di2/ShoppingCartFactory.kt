/*
 * Assembles a CartViewModel from tooltip preferences, four repositories, a sound player and an
 * analytics events object, each pulled from the Koin scope in turn. Every get must succeed before
 * the constructor runs. The ViewModel is returned as Any for the caller to cast.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.tooltip.TooltipPreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.ui.screen.shopping.cart.CartViewModel
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.lorbeto.SoundPlayer
import app.telemetry.AnalyticsEvents

/**
 * Builds a CartViewModel; params is ignored. It is the only factory here that reads SoundPlayer
 * from the scope.
 */
class ShoppingCartFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val tooltipPreferences: TooltipPreferences = scope.get(TooltipPreferences::class)
        val accountRepository: AccountRepository = scope.get(AccountRepository::class)
        val addressRepository: AddressRepository = scope.get(AddressRepository::class)
        val loginRepository: LoginRepository = scope.get(LoginRepository::class)
        val cartRepository: CartRepository = scope.get(CartRepository::class)
        val soundPlayer: SoundPlayer = scope.get(SoundPlayer::class)
        // The AnalyticsEvents instance is held under the name categoryCallbacks and passed as the
        // last constructor argument.
        val categoryCallbacks: AnalyticsEvents = scope.get(AnalyticsEvents::class)
        // The arguments are positional and each has a distinct type. A change in CartViewModel's
        // parameter order therefore shows up as a compile error here rather than as dependencies
        // wired to the wrong parameters.
        return CartViewModel(
            tooltipPreferences,
            accountRepository,
            addressRepository,
            loginRepository,
            cartRepository,
            soundPlayer,
            categoryCallbacks
        )
    }
}
