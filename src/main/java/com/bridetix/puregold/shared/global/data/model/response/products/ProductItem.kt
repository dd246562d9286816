/*
 * Holds one product record decoded from a JSON response with kotlinx.serialization, mapping
 * snake_case and upper-case keys onto Kotlin properties through SerialName. It is plain data with
 * no behavior. Related values come under different keys and types: max_quantity and maxqty are
 * separate Ints, image_url and image are separate Strings, and price_from and price_to are Doubles
 * while price, PERKSprice and TNAPprice are Strings.
 */
package com.bridetix.puregold.shared.global.data.model.response.products

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a response that omits any key, or sends an
 * explicit null, still decodes. Int properties such as sold or ranking fail decoding if the JSON
 * holds a fractional number, while Double properties like case_qty and stock accept whole numbers
 * too. Whether keys the class does not declare are tolerated depends on the Json configuration
 * that decodes it, not on this class.
 */
@Serializable
data class ProductItem(
    val allocation: Int? = null,
    val barcode: String? = null,
    val category: String? = null,
    @SerialName("case_qty")
    val caseQuantity: Double? = null,
    val description: String? = null,
    @SerialName("max_quantity")
    val maxQuantity: Int? = null,
    @SerialName("image_url")
    val imageUrl: String? = null,
    val image: String? = null,
    val item: String? = null,
    @SerialName("item_description")
    val itemDescription: String? = null,
    @SerialName("price_from")
    val priceFrom: Double? = null,
    @SerialName("price_to")
    val priceTo: Double? = null,
    val promo: List<ItemPromo?>? = null,
    @SerialName("promo_violator")
    val promoViolator: String? = null,
    @SerialName("product_class")
    val productClass: String? = null,
    @SerialName("pwd_discount")
    val pwdDiscount: Boolean? = null,
    @SerialName("senior_discount")
    val scDiscount: Boolean? = null,
    val sku: String? = null,
    val sold: Int? = null,
    val stock: Double? = null,
    @SerialName("sub_category")
    val subCategory: String? = null,
    @SerialName("category_refid")
    val categoryRefid: String? = null,
    @SerialName("DURATION_FROM")
    val dURATIONFROM: String? = null,
    @SerialName("DURATION_TO")
    val dURATIONTO: String? = null,
    val discount: String? = null,
    @SerialName("maxqty")
    val maxQty: Int? = null,
    val mssstr: String? = null,
    @SerialName("PERKSprice")
    val pERKSprice: String? = null,
    @SerialName("perks_max")
    val perksMax: Int? = null,
    @SerialName("perks_max_qty")
    val perksMaxQty: Int? = null,
    val price: String? = null,
    val pwd: String? = null,
    val ranking: Int? = null,
    @SerialName("recipe_id")
    val recipeId: Int? = null,
    @SerialName("recipe_image")
    val recipeImage: String? = null,
    val sc: String? = null,
    val size: String? = null,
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
