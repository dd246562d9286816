/*
 * Serializable, mutable username and password pair, both null unless set.
 */
package com.bridetix.puregold.shared.global.data.model.params

import kotlinx.serialization.Serializable

@Serializable
data class RequestAdminAccessTokenParams(
  var username: String? = null,
  var password: String? = null,
)
