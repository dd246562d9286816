/*
 * Serializable body holding one nullable pin, written under the JSON key pin.
 */
package com.bridetix.puregold.shared.global.data.model.params.wallet

import kotlinx.serialization.Serializable

@Serializable
data class ChangeWalletPINParams(val pin: String?)
