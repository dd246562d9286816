/*
 * Serializable object holding no state, so all of its encodings are the same.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable object RouteTermsAndConditions
