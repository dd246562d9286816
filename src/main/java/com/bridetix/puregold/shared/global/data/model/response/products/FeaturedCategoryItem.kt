/*
 * Holds one featured product item decoded from a JSON response with kotlinx.serialization, mapping
 * the response's snake_case and upper-case keys onto Kotlin properties.
 */
package com.bridetix.puregold.shared.global.data.model.response.products

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes to null
 * rather than failing. Prices, discount, case quantity and duration bounds are kept as strings, so
 * callers must parse them before doing arithmetic. Counts, rankings and the max limits are Int, so
 * under a default Json configuration a quoted number such as "5" in one of those fields fails
 * decoding.
 */
@Serializable
data class FeaturedCategoryItem(
    val allocation: Int? = null,

    val barcode: String? = null,

    @SerialName("case_qty")
    val caseQty: String? = null,

    @SerialName("category_refid")
    val categoryRefid: String? = null,

    @SerialName("DURATION_FROM")
    val dURATIONFROM: String? = null,

    @SerialName("DURATION_TO")
    val dURATIONTO: String? = null,

    val description: String? = null,

    val discount: String? = null,

    val image: String? = null,

    @SerialName("max_qty")
    val maxQty: Int? = null,

    val mssstr: String? = null,

    @SerialName("PERKSprice")
    val pERKSprice: String? = null,

    @SerialName("perks_max")
    val perksMax: Int? = null,

    @SerialName("perks_max_qty")
    val perksMaxQty: Int? = null,

    val price: String? = null,

    @SerialName("price_to")
    val priceTo: String? = null,

    @SerialName("promo_violator")
    val promoViolator: String? = null,

    val pwd: String? = null,

    val ranking: Int? = null,

    @SerialName("recipe_id")
    val recipeId: Int? = null,

    @SerialName("recipe_image")
    val recipeImage: String? = null,

    val sc: String? = null,

    val size: String? = null,

    val sku: String? = null,

    val sold: Int? = null,

    @SerialName("TNAPprice")
    val tNAPprice: String? = null,

    val title: String? = null,

    @SerialName("tnap_max")
    val tnapMax: Int? = null,

    @SerialName("tnap_max_qty")
    val tnapMaxQty: Int? = null,

    @SerialName("uncarded_max")
    val uncardedMax: Int? = null,

    @SerialName("uncarded_max_qty")
    val uncardedMaxQty: Int? = null
)
