/*
 * Builds a PromoItemsViewModel from eight unqualified scope lookups: app version info, the
 * account, cart, product and guideline repositories, the message toaster, a config source and
 * analytics events. They are passed positionally in that order. The lookups run one after another,
 * so construction stops at the first type without a binding.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.screen.shopping.promo.PromoItemsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.lorbeto.AppVersionInfo
import app.telemetry.AnalyticsEvents
import app.telemetry.ConfigSource

class PromoFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val appVersionInfo = scope.get<AppVersionInfo>(AppVersionInfo::class, null, null)
        val account = scope.get<AccountRepository>(AccountRepository::class, null, null)
        val cart = scope.get<CartRepository>(CartRepository::class, null, null)
        val product = scope.get<ProductRepository>(ProductRepository::class, null, null)
        val guideline = scope.get<GuidelineRepository>(GuidelineRepository::class, null, null)
        val text = scope.get<MessageToaster>(MessageToaster::class, null, null)
        // ConfigSource and AnalyticsEvents come from the telemetry package rather than the shared
        // data layer, but they are resolved the same way.
        val configSource = scope.get<ConfigSource>(ConfigSource::class, null, null)
        val analytics = scope.get<AnalyticsEvents>(AnalyticsEvents::class, null, null)
        return PromoItemsViewModel(appVersionInfo, account, cart, product, guideline, text, configSource, analytics)
    }
}
