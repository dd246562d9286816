/*
 * Extension helpers over nullable API and cache lists that filter featured categories and payment
 * methods for display, read a user attribute, and look up or total item quantities. The cart and
 * cache lookups share one matching rule: an entry's sku is cut at its first "-" and the leading
 * part is compared with the product sku. Null lists and null elements are tolerated, and lookups
 * return null when the list is null or nothing matches.
 */
package app.util

import model.OrderType
import app.checkout.PaymentMethod
import com.bridetix.puregold.cache.ItemCartDetail
import com.bridetix.puregold.shared.global.data.model.response.auth.login.UserAttribute
import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.products.featuredcategories.GetFeaturedCategoryResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.CartItem
import com.bridetix.puregold.shared.global.data.model.response.shopping.OrderedItem

fun List<GetFeaturedCategoryResponse>?.filterHiddenCategories(
    isUserLoggedIn : Boolean
) : List<GetFeaturedCategoryResponse>{
    // A null list gives an empty result. A category is dropped only when the user is logged out
    // and its featuredCategory contains "tnap" in any letter case, so logged-in users see every
    // category.
    val listSafe = this ?: emptyList()
    return listSafe.filterNot { item ->
        val typeLower = (item.featuredCategory ?: "").lowercase()
        !isUserLoggedIn && typeLower.contains("tnap")
    }
}

fun List<GetPaymentMethodResponse?>?.filterPaymentMethodsByOrderType(
    type : OrderType
) : List<GetPaymentMethodResponse?>{
    val listSafe = this ?: emptyList()
    // The when is used as a value, so it must cover every OrderType. Codes are strings converted
    // with toInt, which throws if a code is not numeric. Delivery adds COD, pick-up adds
    // PayInStore, and the other order types allow only the three shared methods.
    val availablePayments = when(type){
        OrderType.DELIVERY_ORDER -> {
            listOf(
                PaymentMethod.GCash.code.toInt(),
                PaymentMethod.Card.code.toInt(),
                PaymentMethod.PWallet.code.toInt(),
                PaymentMethod.COD.code.toInt()
            )
        }
        OrderType.PICK_UP_ORDER -> {
            listOf(
                PaymentMethod.GCash.code.toInt(),
                PaymentMethod.Card.code.toInt(),
                PaymentMethod.PWallet.code.toInt(),
                PaymentMethod.PayInStore.code.toInt()
            )
        }
        OrderType.BUY_LOAD, OrderType.SELF_CHECKOUT_ORDER, OrderType.BILLS_PAY -> {
            listOf(
                PaymentMethod.GCash.code.toInt(),
                PaymentMethod.Card.code.toInt(),
                PaymentMethod.PWallet.code.toInt()
            )
        }
    }
    // Null elements and those with a null paymentId never match and are removed; the input order
    // is kept.
    return listSafe.filter { item -> availablePayments.contains(item?.paymentId) }
}

fun List<UserAttribute?>.getAttributeValue(attribute: String): Any? {
    // associate lets a later duplicate attribute overwrite an earlier one, and null elements
    // become a null-to-null entry; an absent attribute returns null.
    return associate { it?.attribute to it?.value }[attribute]
}

// Finds the cached sku whose base part (before the first "-") equals the given sku
fun List<ItemCartDetail?>?.findCachedSku(productSku: String): String? {
    return this?.find { (it?.sku?.split("-")?.get(0) ?: "") == productSku }?.sku
}

fun List<CartItem?>?.getCartQuantity(item: ProductItem?): Int? {
    // This uses the same base-sku match as findCachedSku. A null item never matches, because the
    // left side is at least "", so the result is null.
    return this?.find { (it?.sku?.split("-")?.get(0) ?: "") == item?.sku }?.quantity
}

fun List<ItemCartDetail?>?.getCachedQuantity(item: ProductItem?): Int? {
    return this?.find { (it?.sku?.split("-")?.get(0) ?: "") == item?.sku }?.quantity?.toInt()
}

fun List<ItemCartDetail?>?.totalCachedQuantity(): Long? {
    // Null entries and null quantities count as 0. An empty list gives 0, and a null list gives
    // null.
    return this?.sumOf { it?.quantity ?: 0L }
}

fun List<OrderedItem?>?.totalOrderedQuantity(): Int? {
    return this?.sumOf { it?.quantity ?: 0 }
}
