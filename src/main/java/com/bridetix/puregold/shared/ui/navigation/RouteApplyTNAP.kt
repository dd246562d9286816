package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Represents the apply tnap screen within the navigation graph.
 */
@Serializable
object RouteApplyTNAP
