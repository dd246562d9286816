/*
 * Registers the home dashboard's destinations on a navigation graph, tying each typed route to a
 * screen or to a wallet payment or cash-in flow. Most destinations get a back callback that pops
 * the shared controller's back stack. Membership and delivery-guidelines screens get the
 * controller itself. Feature graphs for membership, shopping, jaldeTia, bills pay and wallet are
 * then added with that same controller.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.jaldetia.nav.addBillsPayRoutes
import app.jaldetia.nav.jaldeTiaNavGraph
import com.bridetix.puregold.shared.ui.navigation.RouteCashInAmountEntry
import com.bridetix.puregold.shared.ui.navigation.RouteDeliveryGuidelines
import com.bridetix.puregold.shared.ui.navigation.RouteFlashDeals
import com.bridetix.puregold.shared.ui.navigation.RouteGenerateQRPayment
import com.bridetix.puregold.shared.ui.navigation.RouteMembership
import com.bridetix.puregold.shared.ui.navigation.RoutePWalletTransfer
import com.bridetix.puregold.shared.ui.navigation.RoutePureTreats
import com.bridetix.puregold.shared.ui.navigation.RouteWalletScanToPay
import com.bridetix.puregold.shared.ui.screen.membership.MembershipOverviewScreen
import com.bridetix.puregold.shared.ui.screen.wallet.transfer.WalletTransferScreen
import com.bridetix.puregold.shared.ui.screen.membership.membershipNavGraph
import com.bridetix.puregold.shared.ui.screen.shopping.delivery.DeliveryGuidelinesScreen
import com.bridetix.puregold.shared.ui.screen.shopping.puretreats.PureTreatsNav
import com.bridetix.puregold.shared.ui.screen.shopping.flashdeals.FlashDealScreen
import shopping.nav.addShoppingGraph
import wallet.navigation.PaymentState
import wallet.navigation.addWalletNavGraph
import wallet.navigation.cashInNav
import wallet.navigation.paymentNav

/**
 * Meant to be called inside a NavHost builder. Each composable<T> uses the route class itself as
 * the destination key, so screens navigate here by passing an instance of that type.
 */
fun NavGraphBuilder.homeNav(navController: NavHostController) {
    composable<RouteMembership> {
        MembershipOverviewScreen(navController)
    }
    composable<RouteCashInAmountEntry> {
        cashInNav(onBack = { navController.popBackStack() })
    }
    composable<RoutePWalletTransfer> {
        WalletTransferScreen(onBackPressed = { navController.popBackStack() })
    }
    composable<RouteWalletScanToPay> {
        // This entry and the next both open paymentNav. Only the PaymentState differs, choosing
        // the scan-to-pay mode here and QR generation below.
        paymentNav(onBack = { navController.popBackStack() }, paymentState = PaymentState.ScanToPayState)
    }
    composable<RouteGenerateQRPayment> {
        paymentNav(onBack = { navController.popBackStack() }, paymentState = PaymentState.GenerateQr)
    }
    composable<RouteFlashDeals> {
        // FlashDealScreen gets both a back callback and the controller, so it can go back or push
        // further destinations.
        FlashDealScreen(onBackPressed = { navController.popBackStack() }, navController = navController)
    }
    composable<RouteDeliveryGuidelines> {
        DeliveryGuidelinesScreen(navController)
    }
    composable<RoutePureTreats> {
        // The second callback is a no-op here, so that action of this screen does nothing.
        PureTreatsNav(onBackPressed = { navController.popBackStack() }, navigateToDashboard = {})
    }
    // Nested graphs come after the direct destinations and share the controller, so their screens
    // go on the same back stack.
    membershipNavGraph(navController)
    addShoppingGraph(navController)
    jaldeTiaNavGraph(navController)
    addBillsPayRoutes(navController)
    addWalletNavGraph(navController)
}
