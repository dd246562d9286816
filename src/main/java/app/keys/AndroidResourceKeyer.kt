/*
 * Builds cache keys only for android.resource URIs by appending the configuration's night mode, so
 * light and dark variants of one resource get separate keys; other schemes yield null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.keys

import coil3.Uri
import coil3.key.Keyer
import coil3.request.Options
import coil3.util.nightMode

class AndroidResourceKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String? = buildKey(data, options)

    fun buildKey(data: Uri, options: Options): String? {
        return if (data.scheme == "android.resource") {
            val keySuffix = options.context.resources.configuration.nightMode
            return "$data:$keySuffix"
        } else {
            null
        }
    }
}
