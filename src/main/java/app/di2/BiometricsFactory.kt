/*
 * Builds a BiometricViewModel from four dependencies that the caller's scope resolves by class
 * alone, then hands them to the constructor by name. The device id provider goes to deviceID and
 * the biometrics repository goes to repository.
 */
package app.di2

import app.lorbeto.DeviceIdProvider
import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.biometrics.BiometricsRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.ui.screen.common.biometrics.BiometricViewModel
import org.koin.core.scope.Scope

/**
 * Constructor injection:
 *  - BiometricViewModel(deviceIdProvider, accountRepository, biometricsRepository, otpRepository)
 */
class BiometricsFactory : (Scope, ParametersHolder) -> Any {
    /**
     * The function type is declared as returning Any, but this override returns BiometricViewModel
     * itself. Each call resolves the dependencies again and builds a new view model.
     */
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): BiometricViewModel {
        val deviceIdProvider = factory.get(DeviceIdProvider::class, null, null) as DeviceIdProvider
        val accountRepository = factory.get(AccountRepository::class, null, null) as AccountRepository
        val biometricsRepository = factory.get(BiometricsRepository::class, null, null) as BiometricsRepository
        val otpRepository = factory.get(OtpRepository::class, null, null) as OtpRepository
        return BiometricViewModel(
            deviceID = deviceIdProvider,
            accountRepository = accountRepository,
            repository = biometricsRepository,
            otpRepository = otpRepository
        )
    }
}
