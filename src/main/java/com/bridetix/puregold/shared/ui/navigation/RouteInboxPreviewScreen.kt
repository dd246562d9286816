/*
 * Serializable route carrying one required Int, campaignId, which cannot be null.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteInboxPreviewScreen(
    val campaignId: Int,
)
