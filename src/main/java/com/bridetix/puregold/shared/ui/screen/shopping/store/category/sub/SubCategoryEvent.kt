/*
 * Defines three parameterless events, each naming a cart or sub-category loading step to process.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub

sealed class SubCategoryEvent {
    data object ProcessInitializeCartItems : SubCategoryEvent()
    data object ProcessGetCartItems : SubCategoryEvent()
    data object ProcessGetSubCategoryItems : SubCategoryEvent()
}
