/*
 * Two singleton actions that a handler can match exhaustively through the sealed type.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.stores

sealed class StoreSelectionAction {
    data object GetActiveCart  : StoreSelectionAction()
    data object GetActiveCartItems : StoreSelectionAction()
}
