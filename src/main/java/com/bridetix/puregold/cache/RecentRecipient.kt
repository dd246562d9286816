package com.bridetix.puregold.cache

/**
 * Recent recipient entry; only id is guaranteed, amount is kept as text.
 */
data class RecentRecipient(
    val id: Long,
    val name: String?,
    val mobileNumber: String?,
    val amount: String?,
    val dateTime: String?
)
