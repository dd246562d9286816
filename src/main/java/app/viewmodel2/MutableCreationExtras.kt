/*
 * A writable CreationExtras: construction copies the given entries into this instance's own map,
 * so later set calls never change the source extras.
 */
package app.viewmodel2

import app.viewmodel2.CreationExtras.Empty
import app.viewmodel2.CreationExtras.Key2

internal class MutableCreationExtras internal constructor(
    initialExtras: Map<Key2, @JvmSuppressWildcards Any?>,
) : CreationExtras() {
    @JvmOverloads
    constructor(initialExtras: CreationExtras = Empty) : this(initialExtras.extras)

    init {
        extras += initialExtras
    }

    override operator fun get(key: Key2): Any? {
        return extras[key]
    }

    public operator fun set(key: Key2, t: Any?) {
        extras[key] = t
    }
}
