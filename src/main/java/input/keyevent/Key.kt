/*
 * Hands a Compose key value to Java unchanged, as a plain Long.
 */
package input.keyevent

/**
 * A Compose key as its packed value (key code in the upper 32 bits), the form Compose's Key holds.
 */
object Key {
    @JvmStatic
    fun of(keyValue: Long): Long = keyValue
}
