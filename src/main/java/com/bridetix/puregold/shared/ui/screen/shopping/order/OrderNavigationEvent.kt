package com.bridetix.puregold.shared.ui.screen.shopping.order

/**
 * One navigation request from OrderDetailViewModel to NavigationFlowCollector; the destination is a
 * typed route object such as RouteOnlinePayment.
 */
data class OrderNavigationEvent(val destination: Any)
