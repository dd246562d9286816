/*
 * Names two PIN screen modes, each carrying a string key.
 */
package com.bridetix.puregold.shared.ui.screen.common.pin

sealed class PinState(val key: String) {
    data object CreatePin : PinState("create_pin")
    data object CreateNewPin : PinState("create_new_pin")
}
