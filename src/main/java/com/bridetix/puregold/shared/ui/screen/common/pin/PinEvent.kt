/*
 * Events the PIN view model emits; Navigate means the PIN flow has finished.
 */
package com.bridetix.puregold.shared.ui.screen.common.pin

sealed class PinEvent {
    data object Navigate: PinEvent()
}
