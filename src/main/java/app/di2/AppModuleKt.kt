/*
 * Builds the Koin module that wires up the app's shared services. The module passes each
 * definition to provider functions that build one instance. Providers declared on Scope read the
 * Android Context through androidContext(), so Koin must have that context registered before any
 * of them first resolves. Several providers register an implementation under an interface or
 * return type, and lookups must use that declared type.
 */
package app.di2

import app.lorbeto.AppVersionInfo
import app.lorbeto.AppStoreLauncher
import app.lorbeto.Debugger
import app.lorbeto.DeviceIdProvider
import app.lorbeto.KycMetaInfoProvider
import app.lorbeto.MediaSoundPlayer
import app.lorbeto.StoreListingOpener
import app.lorbeto.KycLauncher
import app.lorbeto.SoundPlayer
import app.lorbeto.ClipboardCopier
import app.lorbeto.createOrderLogger
import app.preferences.createDataStore
import app.reviews.ReviewsPrefsRepository
import app.sources.SourceRegistry
import app.sources.createSourceRegistry
import app.telemetry.AnalyticsUserTracker
import app.telemetry.ErrorReporter
import app.telemetry.createAnalyticsUserTracker
import app.telemetry.createErrorReporter
import com.facebook.CallbackManager
import com.bridetix.puregold.base.BaseComponent
import com.bridetix.puregold.shared.global.network.AndroidNetworkMonitor
import com.bridetix.puregold.shared.global.network.NetworkChecker
import com.bridetix.puregold.shared.ui.components.ScreenMetrics
import com.bridetix.puregold.shared.ui.components.MessageToaster
import com.bridetix.puregold.shared.ui.components.ToastMessenger
import contact.ProfileSource
import crypto.CryptoManager
import di.JsonConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * createdAtStart is false, so loading the module builds nothing. Each singleton is built the first
 * time something asks for it, which makes a missing Android context surface only at that first
 * lookup.
 */
val appModule = module(false, ::defineModules)

// One factory definition, everything else is an app-wide singleton.
private fun defineModules(module: Module) {
    // factoryOf resolves BaseComponent's constructor arguments from the container on every
    // request, so each of its dependencies must have its own definition here.
    module.factoryOf(::BaseComponent)
    module.single { provideDataStore() }
    module.single { provideCallbackManager() }
    module.single { provideKycMetaInfoProvider() }
    module.single { provideSourceRegistry() }
    module.single { provideCryptoManager() }
    module.single { provideNetworkChecker() }
    module.single { provideKycLauncher() }
    module.single { provideDeviceIdProvider() }
    module.single { provideClipboardCopier() }
    module.single { provideMessageToaster() }
    module.single { provideAppVersionInfo() }
    module.single { provideScreenMetrics() }
    module.single { provideErrorReporter() }
    module.single { provideAppStoreLauncher() }
    module.single { provideSoundPlayer() }
    module.single { provideAnalyticsUserTracker() }
    module.single { provideDebugger() }
    module.single { provideProfileSource() }
    module.single { provideReviewsPrefsRepository() }
    // JsonConfig.json() runs once, on first lookup. Every later request gets that same instance,
    // keyed by whatever type json() returns.
    module.single { JsonConfig.json() }
}

/**
 * The return type is inferred from createDataStore, and that inferred type is the key other
 * definitions must use to fetch it.
 */
private fun Scope.provideDataStore() = createDataStore(androidContext())

/**
 * Needs no context. All callers share the one CallbackManager, so callbacks registered through it
 * are app-wide.
 */
private fun provideCallbackManager(): CallbackManager = CallbackManager.Factory.create()

private fun Scope.provideKycMetaInfoProvider(): KycMetaInfoProvider = KycMetaInfoProvider(androidContext())

private fun Scope.provideSourceRegistry(): SourceRegistry = createSourceRegistry(androidContext())

private fun Scope.provideCryptoManager(): CryptoManager = CryptoManager(androidContext())

/**
 * Registered as NetworkChecker only, so get<AndroidNetworkMonitor>() finds no definition. The same
 * applies to ToastMessenger, StoreListingOpener and MediaSoundPlayer below.
 */
private fun Scope.provideNetworkChecker(): NetworkChecker = AndroidNetworkMonitor(androidContext())

private fun provideKycLauncher(): KycLauncher = KycLauncher()

private fun Scope.provideDeviceIdProvider(): DeviceIdProvider = DeviceIdProvider(androidContext())

private fun Scope.provideClipboardCopier(): ClipboardCopier = ClipboardCopier(androidContext())

private fun Scope.provideMessageToaster(): MessageToaster = ToastMessenger(androidContext())

private fun Scope.provideAppVersionInfo(): AppVersionInfo = AppVersionInfo(androidContext())

private fun provideScreenMetrics(): ScreenMetrics = ScreenMetrics()

/**
 * ErrorReporter and AnalyticsUserTracker below come from factory functions rather than
 * constructors. The container knows them only by these declared interface types.
 */
private fun provideErrorReporter(): ErrorReporter = createErrorReporter()

private fun Scope.provideAppStoreLauncher(): AppStoreLauncher = StoreListingOpener(androidContext())

private fun Scope.provideSoundPlayer(): SoundPlayer = MediaSoundPlayer(androidContext())

private fun provideAnalyticsUserTracker(): AnalyticsUserTracker = createAnalyticsUserTracker()

/**
 * The logger from createOrderLogger is reachable only as Debugger, so requests for its concrete
 * type find no definition.
 */
private fun provideDebugger(): Debugger = createOrderLogger()

private fun Scope.provideProfileSource(): ProfileSource = ProfileSource(androidContext())

private fun Scope.provideReviewsPrefsRepository(): ReviewsPrefsRepository = ReviewsPrefsRepository(androidContext())
