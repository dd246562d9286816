/*
 * A sealed set of singleton home-screen requests for ads, cart data, loyalty points or wallet
 * details; a when over them can be exhaustive.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

sealed class ProcessAction {
    data object ProcessGetCarouselAds : ProcessAction()
    data object ProcessGetActiveCart : ProcessAction()
    data object ProcessShowActiveCart : ProcessAction()
    data object ProcessGetCartItems : ProcessAction()
    data object ProcessGetLoyaltyPoints : ProcessAction()
    data object ProcessGetWalletDetails : ProcessAction()
}
