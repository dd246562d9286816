package com.bridetix.puregold.shared.ui.screen.dashboard.notifications

/**
 * NotificationCallback
 *
 * Callbacks used by the notifications screen.
 *
 * @property onClickNotification Called when the user clicks on a notification item.
 * @property onFilterChange Called when the user changes the filter, with the selected filter.
 */
data class NotificationCallback(
    val onClickNotification: (Int) -> Unit,
    val onFilterChange: (String) -> Unit,
)
