/*
 * Helpers that build ByteStrings from bytes, decode them as UTF-8, and test for zero size.
 */
package app.bytes

import kotlinx.io.bytestring.ByteString

fun of(vararg bytes: Byte): ByteString {
    if (bytes.isEmpty()) {
        return ByteString()
    }

    return ByteString(*bytes)
}

fun ByteString.utf8(): String {
    return this.toByteArray().decodeToString()
}

fun ByteString.isEmpty(): Boolean {
    return this.size == 0
}
