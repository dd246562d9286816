/*
 * Fills the FundTransferRecipient properties id, name, mobileNumber and amount, and adds an
 * optional dateTime.
 */
package com.bridetix.puregold.cache

data class RecentRecipient(
    override val id: Long,
    override val name: String?,
    override val mobileNumber: String?,
    override val amount: String?,
    val dateTime: String?
) : FundTransferRecipient
