package koin.android.ext

import android.content.ComponentCallbacks
import app.di.Koin
import component.KoinComponent
import context.GlobalContext

/**
 * Components without their own Koin fall back to the global instance, which must already be
 * started.
 */
internal fun ComponentCallbacks.getKoin(): Koin = when (this) {
    is KoinComponent -> this.koin
    else -> GlobalContext.get()
}
