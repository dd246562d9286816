/*
 * Maps each typed shopping route to the screen that renders it. addShoppingGraph registers one
 * destination per route class, and each destination is handled by a private composable helper.
 * Helpers for routes that carry data decode the back stack entry with toRoute and pass its fields
 * to the screen; the other helpers pass only the controller, and those screens navigate on their
 * own. Results travel backward through the previous entry's SavedStateHandle before popping: the
 * scanner writes "barcode", and web payment writes "pwallet_payment_result" and, on failure,
 * "payment_type". Every helper takes the same three parameters so that the registration block
 * stays uniform, even where scope and entry go unused.
 */
package shopping.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.bridetix.puregold.shared.ui.navigation.RouteAddressSelection
import com.bridetix.puregold.shared.ui.navigation.RouteBarcodeScanner
import com.bridetix.puregold.shared.ui.navigation.RouteCategoryClass
import com.bridetix.puregold.shared.ui.navigation.RouteCategoryClassProducts
import com.bridetix.puregold.shared.ui.navigation.RouteCheckout
import com.bridetix.puregold.shared.ui.navigation.RouteDeliveryGuidelines
import com.bridetix.puregold.shared.ui.navigation.RouteDeliveryStoreSelection
import com.bridetix.puregold.shared.ui.navigation.RouteFeaturedCategory
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import com.bridetix.puregold.shared.ui.navigation.RouteOnlinePayment
import com.bridetix.puregold.shared.ui.navigation.RouteOrdersDetails
import com.bridetix.puregold.shared.ui.navigation.RoutePWalletOrderPayment
import com.bridetix.puregold.shared.ui.navigation.RoutePickUpShopping
import com.bridetix.puregold.shared.ui.navigation.RouteProductOverview
import com.bridetix.puregold.shared.ui.navigation.RouteProductOverviewSearch
import com.bridetix.puregold.shared.ui.navigation.RouteReorder
import com.bridetix.puregold.shared.ui.navigation.RouteSearchProduct
import com.bridetix.puregold.shared.ui.navigation.RouteSelfCheckout
import com.bridetix.puregold.shared.ui.navigation.RouteShoppingDashboard
import com.bridetix.puregold.shared.ui.navigation.RouteShowOrderDetail
import com.bridetix.puregold.shared.ui.navigation.RouteSubCategory
import com.bridetix.puregold.shared.ui.screen.address.list.AddressBookScreen
import com.bridetix.puregold.shared.ui.screen.shopping.cart.ItemCartScreen
import com.bridetix.puregold.shared.ui.screen.shopping.checkout.CheckoutScreen
import com.bridetix.puregold.shared.ui.screen.shopping.delivery.DeliveryGuidelinesScreen
import com.bridetix.puregold.shared.ui.screen.shopping.order.OrderDetailScreen
import com.bridetix.puregold.shared.ui.screen.shopping.product.overview.ProductOverviewScreen
import com.bridetix.puregold.shared.ui.screen.shopping.product.search.SearchProductScreen
import com.bridetix.puregold.shared.ui.screen.shopping.promo.PromoItemsScreen
import com.bridetix.puregold.shared.ui.screen.shopping.reorder.ReorderScreen
import com.bridetix.puregold.shared.ui.screen.shopping.selfcheckout.ScanStoreCodeScreen
import com.bridetix.puregold.shared.ui.screen.shopping.store.StoreDashboardScreen
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification.CategoryClassScreen
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.items.CategoryClassItemsScreen
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub.SubCategoryScreen
import com.bridetix.puregold.shared.ui.screen.shopping.stores.StoreSelectionScreen
import com.bridetix.puregold.shared.ui.screen.wallet.paymentpin.PaymentConfirmationScreen
import app.checkout.AddressModel
import payment.PaymentResult
import payment.PaymentType
import scanner.CategoriesState
import scanner.QRCodeScanner
import app.ui.webpay.WebPayScreen

/**
 * Must be called inside a NavHost graph builder. Each composable<T> call keys a destination by the
 * route type T, so navigating with an instance of T opens the matching helper. Inside each lambda,
 * `this` is the AnimatedContentScope, which is forwarded as the scope argument even though no
 * helper here reads it.
 */
fun NavGraphBuilder.addShoppingGraph(navController: NavHostController) {
    composable<RouteSelfCheckout> { navBackStackEntry ->
        selfCheckoutDestination(navController, this, navBackStackEntry)
    }
    composable<RouteDeliveryGuidelines> { navBackStackEntry ->
        deliveryGuidelinesDestination(navController, this, navBackStackEntry)
    }
    composable<RouteAddressSelection> { navBackStackEntry ->
        addressSelectionDestination(navController, this, navBackStackEntry)
    }
    composable<RouteDeliveryStoreSelection> { navBackStackEntry ->
        deliveryStoreSelectionDestination(navController, this, navBackStackEntry)
    }
    // Pickup and delivery store selection both reach StoreSelectionScreen. They differ in the
    // deliveryType passed and in whether an address id comes from the route.
    composable<RoutePickUpShopping> { navBackStackEntry ->
        pickUpShoppingDestination(navController, this, navBackStackEntry)
    }
    composable<RouteShoppingDashboard> { navBackStackEntry ->
        shoppingDashboardDestination(navController, this, navBackStackEntry)
    }
    composable<RouteItemCart> { navBackStackEntry ->
        itemCartDestination(navController, this, navBackStackEntry)
    }
    // The scanner returns its result through the previous entry, so a caller that opens
    // RouteBarcodeScanner reads the "barcode" key from its own SavedStateHandle after it resumes.
    composable<RouteBarcodeScanner> { navBackStackEntry ->
        barcodeScannerDestination(navController, this, navBackStackEntry)
    }
    composable<RouteCheckout> { navBackStackEntry ->
        checkoutDestination(navController, this, navBackStackEntry)
    }
    // RouteProductOverview and RouteProductOverviewSearch both render ProductOverviewScreen with
    // only the controller, so the two differ only in which route type sits on the back stack.
    composable<RouteProductOverview> { navBackStackEntry ->
        productOverviewDestination(navController, this, navBackStackEntry)
    }
    composable<RouteSubCategory> { navBackStackEntry ->
        subCategoryDestination(navController, this, navBackStackEntry)
    }
    composable<RouteCategoryClass> { navBackStackEntry ->
        categoryClassDestination(navController, this, navBackStackEntry)
    }
    composable<RouteCategoryClassProducts> { navBackStackEntry ->
        categoryClassProductsDestination(navController, this, navBackStackEntry)
    }
    composable<RouteSearchProduct> { navBackStackEntry ->
        searchProductDestination(navController, this, navBackStackEntry)
    }
    composable<RouteFeaturedCategory> { navBackStackEntry ->
        featuredCategoryDestination(navController, this, navBackStackEntry)
    }
    composable<RouteProductOverviewSearch> { navBackStackEntry ->
        productOverviewSearchDestination(navController, this, navBackStackEntry)
    }
    // RouteOrdersDetails and RouteShowOrderDetail both open OrderDetailScreen with the route's
    // orderID. The only difference between them is the boolean third argument, false here and true
    // for RouteShowOrderDetail.
    composable<RouteOrdersDetails> { navBackStackEntry ->
        orderDetailsDestination(navController, this, navBackStackEntry)
    }
    composable<RoutePWalletOrderPayment> { navBackStackEntry ->
        pWalletOrderPaymentDestination(navController, this, navBackStackEntry)
    }
    composable<RouteOnlinePayment> { navBackStackEntry ->
        onlinePaymentDestination(navController, this, navBackStackEntry)
    }
    composable<RouteShowOrderDetail> { navBackStackEntry ->
        showOrderDetailDestination(navController, this, navBackStackEntry)
    }
    composable<RouteReorder> { navBackStackEntry ->
        reorderDestination(navController, this, navBackStackEntry)
    }
}

/**
 * Nothing is read from the entry; ScanStoreCodeScreen receives only the controller and drives its
 * own navigation.
 */
@Composable
private fun selfCheckoutDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    ScanStoreCodeScreen(navController)
}

/**
 * Like most helpers here, this one ignores scope and navBackStackEntry and passes only the
 * controller.
 */
@Composable
private fun deliveryGuidelinesDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    DeliveryGuidelinesScreen(navController)
}

@Composable
private fun barcodeScannerDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // Cancel and failure both call navigateUp without writing "barcode", so the previous screen
    // gets no new code from that visit. Only a successful scan sets the key before popping.
    QRCodeScanner(
        state = CategoriesState.Default,
        onCancel = { navController.navigateUp() },
        onScanQrCode = { code ->
            // Hand the scanned code back to the previous screen.
            navController.previousBackStackEntry?.savedStateHandle?.set("barcode", code)
            navController.popBackStack()
        },
        onFailure = { navController.navigateUp() },
        onGenerateQrCode = { navController.navigate(RouteItemCart) },
    )
}

/**
 * Opens checkout for the cart type carried by RouteCheckout; the route object is not stored beyond
 * this call.
 */
@Composable
private fun checkoutDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // toRoute decodes the typed route from the entry's arguments. A cartType that was missing
    // when navigating fails here, not inside the screen.
    val route = navBackStackEntry.toRoute<RouteCheckout>()
    CheckoutScreen(route.cartType, navController)
}

@Composable
private fun productOverviewDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // No route fields are passed, so ProductOverviewScreen gets nothing from the entry beyond the
    // controller.
    ProductOverviewScreen(navController)
}

@Composable
private fun subCategoryDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // SubCategoryScreen, CategoryClassScreen and CategoryClassItemsScreen below are all built from
    // the controller alone. Their routes' fields, if any, are not read here.
    SubCategoryScreen(navController)
}

@Composable
private fun categoryClassDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    CategoryClassScreen(navController)
}

@Composable
private fun addressSelectionDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // isViewOnly is fixed to false, so picking an address here always goes on to the store
    // selection, even if it is reached from checkout.
    AddressBookScreen(isViewOnly = false, navController = navController)
}

@Composable
private fun categoryClassProductsDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // RouteCategoryClassProducts maps to CategoryClassItemsScreen; the two names differ, but this
    // is the pairing.
    CategoryClassItemsScreen(navController)
}

@Composable
private fun searchProductDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // The search screen receives only the controller and no query from the route.
    SearchProductScreen(navController)
}

/**
 * Decodes RouteFeaturedCategory and passes one field on. Named arguments keep featuredCategory and
 * navController matched to PromoItemsScreen's parameters whatever their order.
 */
@Composable
private fun featuredCategoryDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    val route = navBackStackEntry.toRoute<RouteFeaturedCategory>()
    // The route's featured category is handed to PromoItemsScreen. A featured category is shown as
    // a promo list.
    PromoItemsScreen(featuredCategory = route.featureCategory, navController = navController)
}

@Composable
private fun productOverviewSearchDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    ProductOverviewScreen(navController)
}

@Composable
private fun orderDetailsDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    val route = navBackStackEntry.toRoute<RouteOrdersDetails>()
    // The false flag is the sole thing separating this route from RouteShowOrderDetail.
    OrderDetailScreen(navController, route.orderID, false)
}

@Composable
private fun pWalletOrderPaymentDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // transaction and amount are passed unchanged from the route into PaymentConfirmationScreen.
    // Whatever the caller put into RoutePWalletOrderPayment is what the confirmation screen shows.
    val route = navBackStackEntry.toRoute<RoutePWalletOrderPayment>()
    PaymentConfirmationScreen(
        navController = navController,
        transaction = route.transaction,
        amount = route.amount,
    )
}

@Composable
private fun deliveryStoreSelectionDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    val route = navBackStackEntry.toRoute<RouteDeliveryStoreSelection>()
    // Delivery store selection is tied to the address picked before it, from the route. Pickup,
    // below, passes no address and relies on the screen's default.
    StoreSelectionScreen(navController, route.addressID, AddressModel.DeliveryOption)
}

@Composable
private fun onlinePaymentDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // The route supplies only the url for WebPayScreen. Back press pops without writing any key,
    // so a caller that finds no new "pwallet_payment_result" after resuming has seen the user back
    // out.
    val route = navBackStackEntry.toRoute<RouteOnlinePayment>()
    // The payment's outcome is handed back through the previous entry's SavedStateHandle under
    // "pwallet_payment_result", then the screen pops, so the caller must read that key after it
    // resumes. If there is no previous entry, the safe-call skips the write and only the pop happens.
    WebPayScreen(
        url = route.url,
        onBackPressed = { navController.popBackStack() },
        onProceed = { status, _ ->
            if (status) {
                // The success path writes only the result key. Any "payment_type" already on the
                // previous entry is left as it was, and none is added.
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "pwallet_payment_result", PaymentResult.Success.value,
                )
            } else {
                // The failure path sets the result to PaymentResult.Failure.value first, then sets
                // payment_type, and only then pops.
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "pwallet_payment_result", PaymentResult.Failure.value,
                )
                // Only failures set "payment_type", and always to PaymentType.Online.value.
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "payment_type", PaymentType.Online.value,
                )
            }
            navController.popBackStack()
        },
    )
}

@Composable
private fun showOrderDetailDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    val route = navBackStackEntry.toRoute<RouteShowOrderDetail>()
    // The true flag is the only difference from the RouteOrdersDetails destination above.
    OrderDetailScreen(navController, route.orderID, true)
}

@Composable
private fun reorderDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // Only orderID is read from the RouteReorder entry, and it is passed straight to
    // ReorderScreen.
    val routeOrdersDetails = navBackStackEntry.toRoute<RouteReorder>()
    ReorderScreen(navController, routeOrdersDetails.orderID)
}

@Composable
private fun pickUpShoppingDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // Named arguments let the address id be omitted, unlike the delivery variant above. Only the
    // deliveryType, PickUpOption here against DeliveryOption there, tells the two flows apart.
    StoreSelectionScreen(navController = navController, deliveryType = AddressModel.PickUpOption)
}

@Composable
private fun shoppingDashboardDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // The dashboard is built from the controller alone.
    StoreDashboardScreen(navController)
}

@Composable
private fun itemCartDestination(
    navController: NavHostController,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // This is also where the scanner's onGenerateQrCode callback lands, since it navigates to
    // RouteItemCart.
    ItemCartScreen(navController)
}
