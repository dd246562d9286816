/*
 * Declares cart operations in two groups. One group is operations taking params objects and
 * returning raw Flows. The other is suspending calls that save, clear or edit cart items by their
 * String code. Summary, count, total and subtotal are Flows with no arguments, so callers observe
 * them instead of requesting each value once.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.cart;

import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams;
import com.bridetix.puregold.shared.global.data.model.params.shopping.DeleteCartItemParams;
import com.bridetix.puregold.shared.global.data.model.params.shopping.InitializeItemCartParams;
import com.bridetix.puregold.shared.global.data.model.params.shopping.ScanItemBarcodeParams;
import com.bridetix.puregold.shared.global.data.model.params.shopping.UpdateCartItemParams;
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetActiveCartResponse;
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface CartRepository {
    Flow getCartSummary();
    Flow getCartItems();
    Flow initializeItemCart(InitializeItemCartParams initializeItemCartParams);
    Flow addToCartItem(AddToCartItemParams addToCartItemParams);
    Flow getCartCount();
    /**
     * Suspending write: it takes a Continuation and returns either the result or the coroutine
     * suspension marker, like the other Continuation methods here.
     */
    Object saveActiveCart(GetActiveCartResponse getActiveCartResponse, Continuation continuation);
    Flow scanItemBarcode(ScanItemBarcodeParams params);
    Object clearCart(Continuation continuation);
    /**
     * Items are looked up by a String code, the same key that deleteCartItemLocal and
     * updateCartItemQuantity take.
     */
    Object getCartItemByCode(String code, Continuation continuation);
    Object saveCartItems(GetCartItemsResponse getCartItemsResponse, Continuation continuation);
    Flow updateCartItem(UpdateCartItemParams updateCartItemParams);
    Flow getCartTotal();
    Object deleteCartItemLocal(String code, Continuation continuation);
    /**
     * The quantity is a long, and nothing in the signature restricts its range.
     */
    Object updateCartItemQuantity(String code, long quantity, Continuation continuation);
    Flow getCartSubtotal();
    Flow deleteCartItem(DeleteCartItemParams params);
}
