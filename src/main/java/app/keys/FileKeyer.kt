package app.keys

import request.FileSystemCheck
import request.Options
import coil3.H_2
import coil3.I_2
import coil3.util.D_2
import okio.toPath

class FileKeyer : Keyer<H_2> {
    override fun key(data: H_2, options: Options): String? = buildKey(data, options)

    fun buildKey(data: H_2, options: Options): String? {
        // A key is built only when D_2.m accepts the data and the file system check passes;
        // otherwise null.
        return if (D_2.m(data) && FileSystemCheck.check(options)) {
            // Resolve the file path.
            val path = I_2.d(data)?.toPath()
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
