/*
 * Serializable object carrying no arguments, so any two encodings match exactly.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable object RouteSetupPassword
