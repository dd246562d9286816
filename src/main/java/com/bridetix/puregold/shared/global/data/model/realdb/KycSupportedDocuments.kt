/*
 * Wraps a nullable list of KycDocument entries; an absent list stays null.
 */
package com.bridetix.puregold.shared.global.data.model.realdb

data class KycSupportedDocuments(
    val kyc_documents: List<KycDocument>? = null,
)
