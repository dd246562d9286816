/*
 * Maps each loading animation to a relative asset path string.
 */
package app.checkout

sealed class LoadingAnimation(val path: String) {
    data object Cart: LoadingAnimation("files/anim_cart_loading.json")
    data object Order: LoadingAnimation("files/anim_order_loading.json")
}
