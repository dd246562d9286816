/*
 * Each constant keeps an explicit Int id, read through id(), so reordering the constants leaves
 * the ids unchanged.
 */
package model

/**
 * The ID discount a cart carries, by the id the checkout sends (cart_discount_type) and reads back
 * (cart_discount_id): none, senior citizen or PWD.
 */
enum class IdDiscountType(private val id: Int) {
    None(0),
    Senior(1),
    Pwd(2);

    fun id(): Int = id
}
