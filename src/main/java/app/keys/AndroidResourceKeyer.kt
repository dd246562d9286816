package app.keys

import request.Options
import coil3.H_2
import coil3.util.E_2

class AndroidResourceKeyer : Keyer<H_2> {
    override fun key(data: H_2, options: Options): String? = buildKey(data, options)

    fun buildKey(data: H_2, options: Options): String? {
        // Only android.resource data gets a key; any other scheme returns null, so this keyer
        // supplies no key for it.
        return if (data.c() == "android.resource") {
            // The key carries a suffix built from the current resource configuration, so the same
            // resource under different configurations gets different keys.
            val keySuffix = E_2.d(options.context.resources.configuration)
            return "$data:$keySuffix"
        } else {
            null
        }
    }
}
