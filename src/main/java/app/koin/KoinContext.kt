/*
 * Abstraction over a Koin container: startKoin configures and launches an application, and get
 * then returns its Koin.
 */
package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication

/**
 * The context that [GlobalKoinContext] is: it starts one application and hands out its Koin.
 */
interface KoinContext {

    fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication

    fun get(): Koin
}
