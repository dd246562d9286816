package app.koin

import org.koin.core.error.KoinApplicationAlreadyStartedException

internal object GlobalKoinContext : KoinContext {

    private var koin: d8.a_2? = null
    private var koinApplication: d8.b_2? = null

    private fun registerApplication(application: d8.b_2) {
        if (koin != null) throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")

        koinApplication = application
        koin = application.b()
    }

    override fun startKoin(appDeclaration: d8.b_2.() -> Unit): d8.b_2 = synchronized(this) {
        val application = d8.b_2.a()
        // Registering before appDeclaration runs makes a second start fail early; if
        // appDeclaration throws, the application stays registered.
        registerApplication(application)
        appDeclaration(application)
        application.a()
        application
    }

    /**
     * Throws IllegalStateException until startKoin has run.
     */
    override fun get(): d8.a_2 = koin ?: error("KoinApplication has not been started")
}
