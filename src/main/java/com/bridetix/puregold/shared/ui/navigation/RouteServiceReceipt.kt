/*
 * Serializable singleton with no fields; every reference points to the same instance.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable object RouteServiceReceipt
