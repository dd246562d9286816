/*
 * Holds everything the checkout screen shows as one immutable data class whose every field has a
 * default, so a no-argument instance stands for an empty, idle screen. Flat fields carry the
 * loyalty card, cart details, contact and store data, totals, address, chosen schedule and payment
 * method, voucher, discount flags and free-text instructions. Separate loading flags and error
 * strings cover the overall checkout, payment methods and schedules. Nested sub-state objects for
 * payment, schedule, vouchers, checkout, card and cart start from their own defaults.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout

import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderSchedulerResponse
import app.checkout.AddressModel
import com.bridetix.puregold.shared.global.data.model.response.membership.GetLoyaltyCardDetailsResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckoutItemCartResponse

/**
 * Loading flags default to false and every other flat field to null, so absent data and
 * not-yet-loaded data look the same. Amounts are mixed: totalAmount and walletBalance are strings
 * while totalDiscount and the card point fields are doubles. The paymentMethods list may itself
 * hold null entries.
 */
data class CheckoutUIState(
    val loyaltyCard: GetLoyaltyCardDetailsResponse? = null,
    val loadingCheckout: Boolean = false,
    val checkoutErrorMessage: String? = null,
    val checkoutDetails: CheckoutItemCartResponse? = null,
    val contactPerson: String? = null,
    val email: String? = null,
    val walletId: String? = null,
    val walletBalance: String? = null,
    val storeName: String? = null,
    val storeCode: String? = null,
    val totalAmount: String? = null,
    val totalDiscount: Double? = null,
    val shippingAddressID: String? = null,
    val shippingAddress: String? = null,
    val shoppingService: AddressModel? = null,
    val orderID: String? = null,

    val loadingPaymentMethods: Boolean = false,
    val loadingSchedule: Boolean = false,
    val orderSchedules: List<GetOrderSchedulerResponse>? = null,
    val paymentMethods: List<GetPaymentMethodResponse?>? = null,
    val scheduleID: Int? = null,
    val scheduledDate: String? = null,
    val scheduledTime: String? = null,
    val paymentMethodID: Int? = null,
    val paymentMethod: String? = null,
    val appliedVoucher: String? = null,
    val appliedVoucherCode: String? = null,
    val cardPoints: Double? = null,
    val seniorIdDiscount: Boolean? = null,
    val pwdIdDiscount: Boolean? = null,
    val appliedCardPoints: Double? = null,
    val instructions: String? = null,

    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val paymentMethodError: String? = null,
    val scheduleError: String? = null,

    val paymentMethodState: PaymentMethodState = PaymentMethodState(),
    val scheduleState: OrderScheduleState = OrderScheduleState(),
    val voucherState: VouchersState = VouchersState(),
    val checkoutState: CheckoutState = CheckoutState(),
    val cardState: LoyaltyCardState = LoyaltyCardState(),
    val cartState: CheckoutCartState = CheckoutCartState()
)
