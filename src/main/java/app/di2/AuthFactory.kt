/*
 * Builds a MobileNumberViewModel for a Koin scope. invoke pulls four dependencies out of the given
 * scope by class, with no qualifier and no parameters, and passes them by name into the
 * constructor. The class implements the function type (Scope, ParametersHolder), so it can be
 * called as a plain function of a scope and a parameter holder.
 */
package app.di2

import app.lorbeto.AppVersionInfo
import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.product.ProductRepository
import com.bridetix.puregold.shared.ui.screen.auth.mobile.MobileNumberViewModel
import org.koin.core.scope.Scope

/**
 * Constructor injection:
 *  - MobileNumberViewModel(appVersionInfo, otpRepository, adsRepository, productRepository)
 */
class AuthFactory : (Scope, ParametersHolder) -> Any {
    /**
     * The function type promises Any, but this override narrows the return to
     * MobileNumberViewModel, so callers holding the class type get the concrete view model.
     */
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): MobileNumberViewModel {
        val appVersionInfo = factory.get(AppVersionInfo::class, null, null) as AppVersionInfo
        val otpRepository = factory.get(OtpRepository::class, null, null) as OtpRepository
        val adsRepository = factory.get(AdsRepository::class, null, null) as AdsRepository
        val productRepository = factory.get(ProductRepository::class, null, null) as ProductRepository
        return MobileNumberViewModel(
            appVersion = appVersionInfo,
            otpRepository = otpRepository,
            adsRepository = adsRepository,
            productRepository = productRepository
        )
    }
}
