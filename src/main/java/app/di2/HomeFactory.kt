/*
 * Builds the DashboardHomeViewModel. Ten of its dependencies are resolved from the given scope by
 * class, and one, the UrlOpener, is constructed here from the scope's Context. Resolution follows
 * the order of the locals. The results are then passed by name, several of them under parameter
 * names that differ from the locals.
 */
package app.di2

import app.telemetry.ConfigSource
import android.content.Context
import app.lorbeto.AppVersionInfo
import browser.UrlOpener
import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.local.preferences.home.HomePreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.home.DashboardHomeViewModel
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

/**
 * Constructor injection:
 *  - DashboardHomeViewModel(adsRepository, appVersionInfo, accountRepository, loginRepository, walletRepository, homePreferences, configSource, cartRepository, membershipRepository, guidelineRepository, urlOpener)
 */
class HomeFactory : (Scope, ParametersHolder) -> Any {
    /**
     * This override replaces the Any return of the function type with the concrete
     * DashboardHomeViewModel.
     */
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): DashboardHomeViewModel {
        // Each lookup passes a null qualifier and null parameters, so only the unqualified binding
        // for each class is used.
        val adsRepository = factory.get(AdsRepository::class, null, null) as AdsRepository
        val appVersionInfo = factory.get(AppVersionInfo::class, null, null) as AppVersionInfo
        val accountRepository = factory.get(AccountRepository::class, null, null) as AccountRepository
        val loginRepository = factory.get(LoginRepository::class, null, null) as LoginRepository
        val walletRepository = factory.get(WalletRepository::class, null, null) as WalletRepository
        val homePreferences = factory.get(HomePreferences::class, null, null) as HomePreferences
        val configSource = factory.get(ConfigSource::class, null, null) as ConfigSource
        val cartRepository = factory.get(CartRepository::class, null, null) as CartRepository
        val membershipRepository = factory.get(MembershipRepository::class, null, null) as MembershipRepository
        val guidelineRepository = factory.get(GuidelineRepository::class, null, null) as GuidelineRepository
        // UrlOpener is not looked up in the scope. A new one wrapping the resolved Context is
        // created on every invoke, so each view model gets its own instance.
        val urlOpener = UrlOpener(factory.get(Context::class, null, null) as Context)
        // The named arguments rename values on the way in: walletRepository goes to
        // pWalletRepository, homePreferences to homeConfig, configSource to realDb and
        // appVersionInfo to appVersion.
        return DashboardHomeViewModel(
            adsRepository = adsRepository,
            appVersion = appVersionInfo,
            accountRepository = accountRepository,
            loginRepository = loginRepository,
            pWalletRepository = walletRepository,
            homeConfig = homePreferences,
            realDb = configSource,
            cartRepository = cartRepository,
            membershipRepository = membershipRepository,
            guidelineRepository = guidelineRepository,
            urlOpener = urlOpener,
        )
    }
}
