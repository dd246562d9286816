/*
 * A cart header record, keyed by cartReferenceNo, with optional store, branch and shipping fields.
 */
package com.bridetix.puregold.cache

data class ItemCartMaster(
    val cartReferenceNo: String,
    val shippingAddress: String?,
    val storeCode: String?,
    val cartType: String?,
    val branchName: String?
)
