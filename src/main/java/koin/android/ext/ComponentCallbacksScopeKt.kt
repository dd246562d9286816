package koin.android.ext

import android.content.ComponentCallbacks
import component.KoinComponent
import context.GlobalContext
import org.koin.android.scope.AndroidScopeComponent
import scope.ResolutionScope

/**
 * Resolution order matters: an AndroidScopeComponent's own scope wins even if it is also a
 * KoinComponent, else root scope.
 */
internal fun ComponentCallbacks.getKoinScope(): ResolutionScope = when (this) {
    is AndroidScopeComponent -> this.scope
    is KoinComponent -> this.koin.scopeRegistry.rootScope
    else -> {
        GlobalContext.get().scopeRegistry.rootScope
    }
}
