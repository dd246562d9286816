/*
 * Four argument-free actions, each a data object, so there is one shared instance per action with
 * a readable toString.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.promo

sealed class PromoItemsAction {
    data object GetActiveCart : PromoItemsAction()

    data object InitializeCardNumber : PromoItemsAction()

    data object ProcessGetPromoItems : PromoItemsAction()

    data object ProcessGetCartItems : PromoItemsAction()
}
