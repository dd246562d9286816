package app.bytes

import java.nio.charset.Charset

/**
 * Decodes with the given charset; bytes that are invalid in it become replacement characters
 * instead of throwing.
 */
fun ByteString.decodeString(charset: Charset): String {
    return String(toByteArray(), charset)
}
