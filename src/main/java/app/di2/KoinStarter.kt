/*
 * Starts the app's Koin container: start() passes configureKoin to startKoin, which binds the
 * Android context and then registers every module. This should run once per process, because
 * startKoin fails if Koin has already been started.
 */
package app.di2

import android.content.Context
import app.telemetry.telemetryModule
import app.wallet.di.transferUiModule
import app.wallet.di.walletDomainModule
import app.wallet.di.walletModule
import com.bridetix.puregold.shared.global.network.networkModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

class KoinStarter(app: Context) : Starter {
    private val context = app
    override fun start() {
        startKoin { this@KoinStarter.configureKoin(this) }
    }

    private fun configureKoin(koinApplication: KoinApplication) {
        // The context is bound before the modules are added, because definitions such as the cache
        // driver call androidContext() when they are resolved.
        koinApplication.androidContext(context)
        // All dependencies are looked up in this one Koin application, so every type that a
        // definition asks for must be declared in one of these modules.
        koinApplication.modules(
            appModule,
            billsPaymentModule,
            getCacheModule(),
            screenModule,
            getPreferencesModule(),
            getDataModule(),
            walletDomainModule,
            transferUiModule,
            walletModule,
            telemetryModule,
            networkModule
        )
    }
}
