package app.di

import q7.y_2

class ModuleLoader {

    private val registry = d8.a_2()
    private var initialLoad: Boolean = true

    /**
     * Instances come only from the Factory companion, so every loader is built the same way
     * through create().
     */
    private constructor()

    companion object Factory {

        fun create(): ModuleLoader {
            return ModuleLoader()
        }

    }

    /**
     * initialLoad is passed through unchanged; nothing here sets it to false after the first load.
     */
    private fun applyModules(modules: List<k8.a_2>) {
        registry.h(modules, initialLoad, false)
    }

    fun reset() {
        registry.a()
    }

    fun getRegistry(): d8.a_2 {
        return registry
    }

    /**
     * Allows the loading of a single list to be loaded
     */
    fun loadModules(modules: List<k8.a_2>): ModuleLoader {
        // Timing wraps the load only when the logger level is INFO or finer, so quieter levels
        // skip the clock reads.
        if (registry.e().d() <= j8.b_2.INFO) {
            // just here to get better logging about load time
            val start = y_2.a_2.a.b()
            applyModules(modules)
            val duration = y_2.a_2.a_3.e(start)
            registry.e().b(
                j8.b_2.INFO, "Started ${registry.d().k()} definitions in ${
                    q8.a_2.a(
                        duration
                    )
                } ms"
            )
        } else applyModules(modules)
        return this
    }

    /**
     * Allows the loading of modules given one by one
     */
    fun loadModulesVarargs(vararg modules: k8.a_2): ModuleLoader {
        // Converts the vararg array to a list so both entry points share the same load path.
        return loadModules(modules.toList())
    }

}
