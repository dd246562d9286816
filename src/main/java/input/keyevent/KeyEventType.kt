/*
 * Exposes Compose's key event type numbers to callers as companion functions that return fixed
 * Ints.
 */
package input.keyevent

/**
 * Compose's key event types as the plain numbers Compose gives them (Unknown 0, KeyUp 1,
 * KeyDown 2); Compose's own KeyEventType keeps them behind names Java can't call.
 */
class KeyEventType {
    companion object {
        fun keyDown(): Int = 2

        fun keyUp(): Int = 1

        fun unrecognized(): Int = 0
    }
}
