/*
 * Two cases the About screen reacts to; ShowError carries its text, OpenStore carries nothing.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.about

/**
 * One-off events of the About screen: open the store page when it lists a newer version, or show
 * an error message.
 */
sealed class AboutEvent {
    data object OpenStore : AboutEvent()

    data class ShowError(val message: String) : AboutEvent()
}
