/*
 * Closed set of three stateless actions, so a `when` expression over this sealed class must handle
 * each object.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.items

sealed class CategoryClassItemsAction {
    data object ProcessInitializeCartItems : CategoryClassItemsAction()

    data object ProcessGetCategoryClassItems : CategoryClassItemsAction()

    data object ProcessGetCartItems : CategoryClassItemsAction()
}
