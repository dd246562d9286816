package com.bridetix.puregold.shared.global.data.repository.payment

import com.bridetix.puregold.shared.global.data.model.params.payment.PWalletOrderPaymentParams
import com.bridetix.puregold.shared.global.data.model.params.payment.PayViaCreditDebitCardParams
import com.bridetix.puregold.shared.global.data.model.params.payment.PayViaGCashParams

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import payment.PaymentTransaction

/**
 * Concrete [PaymentRepository] impl backed by an injected [HttpClient].
 * Each call returns a cold flow that runs the request when collected.
 */
class PaymentRepositoryImpl(
    private val httpClient: HttpClient,
) : PaymentRepository {

    /**
     * Collecting this flow twice posts the transaction twice, so callers should collect once per
     * payment. Network or decoding errors are not caught here and reach the collector.
     */
    override fun sendTransaction(transaction: PaymentTransaction): Flow<Response<Any?>> = flow {
        emit(httpClient.post { setBody(transaction) }.body())
    }

    /**
     * The body is decoded as Response<Any?>, the return type passed to body(), so any payload
     * beyond the wrapper stays untyped.
     */
    override fun payViaCreditDebitCard(body: PayViaCreditDebitCardParams): Flow<Response<Any?>> = flow {
        emit(httpClient.post { setBody(body) }.body())
    }

    /**
     * Nothing is sent until the flow is collected.
     */
    override fun payViaGCash(body: PayViaGCashParams): Flow<Response<Any?>> = flow {
        emit(httpClient.post { setBody(body) }.body())
    }

    /**
     * Emits exactly one value, then completes.
     */
    override fun payWithPWallet(body: PWalletOrderPaymentParams): Flow<Response<Any?>> = flow {
        emit(httpClient.post { setBody(body) }.body())
    }
}
