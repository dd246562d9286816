/*
 * Declares the checkout payment routes. PWallet, credit or debit card, and GCash payments each
 * take their own params object, and getPaymentMethods takes a PaymentTransaction. All four return
 * raw Flows, so callers must already know the emitted type.
 */
package com.bridetix.puregold.shared.global.data.repository.payment;

import com.bridetix.puregold.shared.global.data.model.params.payment.PWalletOrderPaymentParams;
import com.bridetix.puregold.shared.global.data.model.params.payment.PayViaCreditDebitCardParams;
import com.bridetix.puregold.shared.global.data.model.params.payment.PayViaGCashParams;

import kotlinx.coroutines.flow.Flow;

import app.checkout.PaymentTransaction;

public interface PaymentRepository {
    Flow payWithPWallet(PWalletOrderPaymentParams params);
    Flow getPaymentMethods(PaymentTransaction paymentTransaction);
    Flow payViaCreditDebitCard(PayViaCreditDebitCardParams params);
    Flow payViaGCash(PayViaGCashParams params);
}
