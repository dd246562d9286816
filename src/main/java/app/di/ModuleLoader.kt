/*
 * Wraps one Koin container behind a private constructor, so instances come only from
 * Factory.create(). Module lists are loaded into that container through loadModules or its vararg
 * form. Both return the same loader so calls can be chained. getRegistry exposes the container
 * itself, and reset closes it.
 */
package app.di

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.time.inMs
import kotlin.time.TimeSource

class ModuleLoader {

    private val registry = Koin()
    /**
     * This is never reassigned, so every load passes true as the second argument of Koin's
     * loadModules.
     */
    private var initialLoad: Boolean = true

    private constructor()

    companion object Factory {

        fun create(): ModuleLoader {
            return ModuleLoader()
        }

    }

    private fun applyModules(modules: List<Module>) {
        registry.loadModules(modules, initialLoad, false)
    }

    fun reset() {
        registry.close()
    }

    fun getRegistry(): Koin {
        return registry
    }

    /**
     * Allows the loading of a single list to be loaded
     */
    @OptIn(KoinInternalApi::class)
    fun loadModules(modules: List<Module>): ModuleLoader {
        // Timing and the definition-count log happen only when the logger's level is INFO or
        // lower. Otherwise the modules load without being measured.
        if (registry.logger.level <= Level.INFO) {
            // just here to get better logging about load time
            val start = TimeSource.Monotonic.markNow()
            applyModules(modules)
            val duration = start.elapsedNow()
            registry.logger.display(
                Level.INFO, "Started ${registry.instanceRegistry.size()} definitions in ${
                    duration.inMs
                } ms"
            )
        } else applyModules(modules)
        return this
    }

    /**
     * Allows the loading of modules given one by one
     */
    fun loadModulesVarargs(vararg modules: Module): ModuleLoader {
        return loadModules(modules.toList())
    }

}
