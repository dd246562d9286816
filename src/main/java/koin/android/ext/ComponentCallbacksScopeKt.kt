/*
 * Resolves the scope to inject from for a callback object. The Android scope component case is
 * checked first, so such an object gets its own scope rather than its Koin root scope.
 */
package koin.android.ext

import android.content.ComponentCallbacks
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
internal fun ComponentCallbacks.getKoinScope(): Scope = when (this) {
    is AndroidScopeComponent -> this.scope
    is KoinComponent -> this.getKoin().scopeRegistry.rootScope
    else -> {
        GlobalContext.get().scopeRegistry.rootScope
    }
}
