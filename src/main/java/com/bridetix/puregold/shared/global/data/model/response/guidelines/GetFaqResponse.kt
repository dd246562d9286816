/*
 * Holds one question-and-answer entry decoded from JSON by kotlinx.serialization.
 */
package com.bridetix.puregold.shared.global.data.model.response.guidelines

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to the null defaults instead of failing decoding.
 */
@Serializable
data class GetFaqResponse(
    val answers: String? = null,
    @SerialName("faq_id")
    val faqId: Int? = null,
    val questions: String? = null
)
