/*
 * Implements OrderRepository's order and checkout calls over HTTP by wrapping each in a flow
 * builder that gives the injected HttpClient, plus the caller's params where there are any, to a
 * separate request helper. For several methods the helper is built and then invoked with the
 * flow's collector, so the helper decides what ApiResult values are emitted. The repository holds
 * no state besides the client, and its methods can be called in any order.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.order

import com.bridetix.puregold.shared.global.data.model.params.shopping.ApplyIdDiscountParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.CancelOrderParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.CompleteOrderParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.GetOrderSchedulerParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.PlaceOrderParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.PostReorderParams

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckoutItemCartResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderDetailResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderListResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderSchedulerResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.PlaceOrderResponse
import io.ktor.client.HttpClient

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each method returns a cold Flow around a request; no request is sent when the method is called,
 * only when the Flow is collected, and collecting it again sends it again.
 */
class OrderRepositoryImpl(private val httpClient: HttpClient) : OrderRepository {
    /**
     * Every request gets the shared httpClient, then the method's argument if it has one.
     */
    override fun getOrderDetails(referenceNo: String): Flow<ApiResult<BaseResponse<GetOrderDetailResponse>>> = flow { OrderDetailFetchLambda(httpClient, referenceNo)(this) }
    /**
     * The helper is built with the client and the completion params, then invoked with this flow's
     * collector so it can emit into the returned Flow.
     */
    override fun completeOrder(body: CompleteOrderParams): Flow<ApiResult<BaseResponse<Unit>>> = flow { CompleteOrderContinuation(httpClient, body)(this) }

    /**
     * The checkout summary of the active cart (the checkout screen reads it).
     */
    override fun getOrders(): Flow<ApiResult<BaseResponse<CheckoutItemCartResponse>>> = flow { emitCheckoutItemCart(httpClient) }
    /**
     * Takes no arguments, so the helper is built from the client alone.
     */
    override fun getOrderHistory(): Flow<ApiResult<BaseResponse<List<GetOrderListResponse>>>> = flow { OrderListRequestFlow(httpClient) }
    override fun placeOrder(body: PlaceOrderParams): Flow<ApiResult<BaseResponse<PlaceOrderResponse>>> = flow { PlaceOrderSafeRequestContinuation(httpClient, body) }
    /**
     * Unlike getOrderDetails, this read takes a params body rather than a single key.
     */
    override fun getOrderScheduler(body: GetOrderSchedulerParams): Flow<ApiResult<BaseResponse<List<GetOrderSchedulerResponse>>>> = flow { OrderSchedulerFetchFlow(httpClient, body)(this) }

    override fun postReorder(body: PostReorderParams): Flow<ApiResult<BaseResponse<Unit>>> =
        flow { postReorderRequest(httpClient, body) }

    override fun applyIdDiscount(body: ApplyIdDiscountParams): Flow<ApiResult<BaseResponse<Unit>>> =
        flow { ApplyIdDiscountRequestLambda(httpClient, body)(this) }

    /**
     * The two-argument call cannot resolve to this one-parameter override, so it calls a different
     * function and does not recurse.
     */
    override fun cancelOrder(body: CancelOrderParams): Flow<ApiResult<BaseResponse<Unit>>> =
        flow { cancelOrder(httpClient, body) }
}
