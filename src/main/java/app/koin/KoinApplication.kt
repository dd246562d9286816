package app.koin

import org.koin.core.KoinApplication
import org.koin.mp.KoinPlatformTools

/**
 * Starts an application through the default context, configured by [appDeclaration], and returns it.
 */
fun koinApplication(appDeclaration: KoinApplication.() -> Unit): KoinApplication = KoinPlatformTools.defaultContext().startKoin(appDeclaration)
