@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.keys

import coil3.Uri
import coil3.filePath
import coil3.key.Keyer
import coil3.request.Options
import coil3.request.addLastModifiedToFileCacheKey
import coil3.util.isFileUri
import okio.Path.Companion.toPath

class FileKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String? = buildKey(data, options)

    fun buildKey(data: Uri, options: Options): String? {
        // A key is built only when isFileUri accepts the data and the file system check passes;
        // otherwise null.
        return if (isFileUri(data) && options.addLastModifiedToFileCacheKey) {
            // Resolve the file path.
            val path = data.filePath?.toPath()
            if (path != null) {
                // Add the last modified time to the key.
                val lastModifiedAtMillis = options.fileSystem.metadata(path).lastModifiedAtMillis
                return "$data-$lastModifiedAtMillis"
            } else {
                null
            }
        } else {
            null
        }
    }
}
