/*
 * Builds a PWalletViewModel from eight scope lookups: a clipboard copier, the message toaster, the
 * account, biometrics, wallet and OTP repositories, the home preferences and a device id provider.
 * Each is fetched by class with no qualifier and passed positionally in the order it is resolved.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.home.HomePreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.biometrics.BiometricsRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.screen.dashboard.account.pwallet.PWalletViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.lorbeto.DeviceIdProvider
import app.lorbeto.ClipboardCopier
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class PWalletFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val clipboardCopier = scope.get<ClipboardCopier>(ClipboardCopier::class, null, null)
        // The MessageToaster is held in a variable named text, and it goes to the constructor as
        // the second argument.
        val text = scope.get<MessageToaster>(MessageToaster::class, null, null)
        val account = scope.get<AccountRepository>(AccountRepository::class, null, null)
        val biometrics = scope.get<BiometricsRepository>(BiometricsRepository::class, null, null)
        val wallet = scope.get<WalletRepository>(WalletRepository::class, null, null)
        val otp = scope.get<OtpRepository>(OtpRepository::class, null, null)
        val home = scope.get<HomePreferences>(HomePreferences::class, null, null)
        val deviceIdProvider = scope.get<DeviceIdProvider>(DeviceIdProvider::class, null, null)
        // Each call builds a fresh view model, which shares whatever instances the scope returns
        // for these eight dependencies.
        return PWalletViewModel(clipboardCopier, text, account, biometrics, wallet, otp, home, deviceIdProvider)
    }
}
