/*
 * Holds one product entry decoded from a response; every field is nullable, so a JSON null in any
 * field decodes without error.
 */
package com.bridetix.puregold.shared.global.data.model.response.products.puretreat

import kotlinx.serialization.Serializable

/**
 * The generated serializer matches keys by property name, so renaming a property changes the
 * expected key.
 */
@Serializable
data class PureTreatItem(
    val brandId: String?,
    val brandName: String?,
    val categoryId: String?,
    val categoryName: String?,
    val goodsImgUrl: String?,
    val goodsName: String?,
    val goodsSeq: String?,
    val goodsStatus: String?,
    val price: Int?,
    val salesEndDate: String?,
    val salesStartDate: String?,
    val stockCount: Int?
)
