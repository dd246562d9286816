/*
 * Three effect kinds: wrap a ProductSearchAction, navigate to an untyped route, or show a toast
 * message.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.search

sealed class SearchEffect {
    data class Process(val process: ProductSearchAction) : SearchEffect()
    data class NavigateToScreen(val route: Any) : SearchEffect()
    data class ShowToast(val message: String) : SearchEffect()
}
