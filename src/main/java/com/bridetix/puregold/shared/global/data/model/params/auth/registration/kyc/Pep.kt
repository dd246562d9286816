/*
 * Holds three nullable Boolean answers, serialized under their own property names.
 */
package com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc

import kotlinx.serialization.Serializable

@Serializable
data class Pep(
    val question1: Boolean?,
    val question2: Boolean?,
    val question3: Boolean?
)
