/*
 * Holds one process-wide Koin instance: startKoin builds and registers an application under a
 * lock, then applies the declaration and creates eager instances, while get returns the registered
 * Koin or throws if none was started.
 */
package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinApplicationAlreadyStartedException

internal object GlobalKoinContext : KoinContext {

    private var koin: Koin? = null
    private var koinApplication: KoinApplication? = null

    private fun registerApplication(application: KoinApplication) {
        if (koin != null) throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")

        koinApplication = application
        koin = application.koin
    }

    override fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication = synchronized(this) {
        val application = KoinApplication.init()
        // Registering before the declaration runs means a second start throws before any modules
        // are loaded.
        registerApplication(application)
        appDeclaration(application)
        application.createEagerInstances()
        application
    }

    override fun get(): Koin = koin ?: error("KoinApplication has not been started")
}
