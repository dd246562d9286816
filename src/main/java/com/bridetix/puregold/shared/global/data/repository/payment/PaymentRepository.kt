/*
 * Declares the payment calls. getPaymentMethods lists the methods for a PaymentTransaction.
 * payWithPWallet, payViaCreditDebitCard and payViaGCash each pay with their own params type. Every
 * call returns a Flow of ApiResult over BaseResponse.
 */
package com.bridetix.puregold.shared.global.data.repository.payment

import api.endpoints.ApiResult
import app.checkout.PaymentTransaction
import com.bridetix.puregold.shared.global.data.model.params.payment.PWalletOrderPaymentParams
import com.bridetix.puregold.shared.global.data.model.params.payment.PayViaCreditDebitCardParams
import com.bridetix.puregold.shared.global.data.model.params.payment.PayViaGCashParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse
import com.bridetix.puregold.shared.global.data.model.response.payment.PayViaGCashResponse
import com.bridetix.puregold.shared.global.data.model.response.payment.card.PayViaCreditDebitCardResponse
import kotlinx.coroutines.flow.Flow

/**
 * Payment channels; each call returns a Flow that does nothing until collected.
 */
interface PaymentRepository {
    /**
     * Unit data, so this payment's outcome shows only in the ApiResult state, while the card and
     * GCash calls carry a response body.
     */
    fun payWithPWallet(params: PWalletOrderPaymentParams): Flow<ApiResult<BaseResponse<Unit>>>
    /**
     * Takes a PaymentTransaction from the payment package instead of a params class.
     */
    fun getPaymentMethods(paymentTransaction: PaymentTransaction): Flow<ApiResult<BaseResponse<List<GetPaymentMethodResponse>>>>
    fun payViaCreditDebitCard(params: PayViaCreditDebitCardParams): Flow<ApiResult<BaseResponse<PayViaCreditDebitCardResponse>>>
    fun payViaGCash(params: PayViaGCashParams): Flow<ApiResult<BaseResponse<PayViaGCashResponse>>>
}
