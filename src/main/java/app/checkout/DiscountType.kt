/*
 * Discount kinds as singletons: code is public, while label is private to this sealed class.
 */
package app.checkout

sealed class DiscountType(val code: String, private val label: String) {
    data object SeniorDiscount: DiscountType("SENIOR_DISCOUNT","Senior Citizen Discount")
    data object PWDDiscount: DiscountType("PWD_DISCOUNT","PWD Discount")
    data object VoidDiscount: DiscountType("SC_PWD_VOID","Void Discount")
}
