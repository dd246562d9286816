package com.bridetix.puregold.shared.ui.screen.registration.kyc

import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.document.CardID

/**
 * Document ID selection UI state
 */
data class DocumentIdState(
    val loading: Boolean = false,
    val error: String? = null,
    val cardIDList: List<CardID>? = null,
)
