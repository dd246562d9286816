/*
 * Three singleton actions that request the category class, cart item initialization, or the
 * current cart items.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification

sealed class CategoryClassAction {
    data object ProcessGetCategoryClass: CategoryClassAction()
    data object ProcessInitializeCartItems: CategoryClassAction()
    data object ProcessGetCartItems: CategoryClassAction()
}
