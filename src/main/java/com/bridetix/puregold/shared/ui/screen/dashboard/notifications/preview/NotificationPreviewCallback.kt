/*
 * Bundles the handlers the notification preview screen builds and passes down to its content.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.notifications.preview

import com.bridetix.puregold.shared.ui.components.VoidCallback

data class NotificationPreviewCallback(
    val onBackPressed: VoidCallback,
    val onClickYoutube: VoidCallback
)
