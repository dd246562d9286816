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

import io.ktor.client.HttpClient

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Concrete [PaymentRepository] impl backed by an injected [HttpClient].
 * Each call returns a cold flow that runs the request when collected.
 */
class PaymentRepositoryImpl(
    private val httpClient: HttpClient,
) : PaymentRepository {

    /**
     * The payment methods offered for the transaction's type.
     */
    override fun getPaymentMethods(transaction: PaymentTransaction): Flow<ApiResult<BaseResponse<List<GetPaymentMethodResponse>>>> = flow {
        with(PaymentMethodsFlow(httpClient, transaction)) { collectPaymentMethods() }
    }

    /**
     * Collecting this flow twice posts the payment twice, so callers should collect once per
     * payment.
     */
    override fun payViaCreditDebitCard(body: PayViaCreditDebitCardParams): Flow<ApiResult<BaseResponse<PayViaCreditDebitCardResponse>>> = flow {
        PayViaCreditDebitCardContinuation(httpClient, body).invoke(this)
    }

    /**
     * Nothing is sent until the flow is collected.
     */
    override fun payViaGCash(body: PayViaGCashParams): Flow<ApiResult<BaseResponse<PayViaGCashResponse>>> = flow {
        payViaGCash(httpClient, body)
    }

    /**
     * Emits Loading, then exactly one outcome, then completes.
     */
    override fun payWithPWallet(body: PWalletOrderPaymentParams): Flow<ApiResult<BaseResponse<Unit>>> =
        walletOrderPaymentRequest(httpClient, body)
}
