package app.bytes

/**
 * An empty argument list returns the shared empty instance rather than building a new one.
 */
fun of(vararg bytes: Byte): ByteString {
    if (bytes.isEmpty()) {
        return ByteString.empty()
    }

    return ByteString.of(*bytes)
}

fun ByteString.utf8(): String {
    return this.toByteArray().decodeToString()
}

fun ByteString.isEmpty(): Boolean {
    return this.size() == 0
}
