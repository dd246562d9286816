/*
 * Lists the entries of a directory whose names match a glob, closing the stream before returning.
 */
package app.files

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

@Throws(IOException::class)
fun Path.listMatching(glob: String = "*"): List<Path> {
    val ds = Files.newDirectoryStream(this, glob)
    return ds.use { ds.toList() }
}
