/*
 * Decodes a ByteString's bytes into text with a caller-chosen charset, not fixed UTF-8.
 */
package app.bytes

import java.nio.charset.Charset
import kotlinx.io.bytestring.ByteString

fun ByteString.decodeString(charset: Charset): String {
    return String(toByteArray(), charset)
}
