package com.bridetix.puregold.shared.global.data.repository.shopping.order

import com.bridetix.puregold.shared.global.data.model.params.shopping.ApplyIdDiscountParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.CancelOrderParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.CompleteOrderParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.GetOrderSchedulerParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.PlaceOrderParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.PostReorderParams

import io.ktor.client.HttpClient

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.h_2

/**
 * Each method returns a cold Flow built by h_2.x around a request object; no request is sent when
 * the method is called, only when the Flow is collected, and collecting it again sends it again.
 */
class OrderRepositoryImpl(private val httpClient: HttpClient) : OrderRepository {
    /**
     * Every request object gets the shared httpClient, null in the second position, then the
     * method's argument if it has one.
     */
    override fun getOrderDetails(referenceNo: String): Flow<Resource<Order.DetailResponse>> = h_2.x(OrderDetailFetchLambda(httpClient, null, referenceNo))
    override fun completeOrder(body: CompleteOrderParams): Flow<Resource<DefaultResponse<Unit>>> = h_2.x(CompleteOrderContinuation(httpClient, null, body))

    override fun getOrders(): Flow<Resource<Order.IndexResponse>> = h_2.x(OrdersFetchFlow(httpClient, null))
    override fun getOrderHistory(): Flow<Resource<Order.IndexResponse>> = h_2.x(OrderListRequestFlow(httpClient, null))
    override fun placeOrder(body: PlaceOrderParams): Flow<Resource<DefaultResponse<Order.PlaceOrderResponse>>> = h_2.x(PlaceOrderSafeRequestContinuation(httpClient, null, body))
    override fun getOrderScheduler(body: GetOrderSchedulerParams): Flow<Resource<Shopping.IndexResponse>> = h_2.x(OrderSchedulerFetchFlow(httpClient, null, body))

    /**
     * Unlike completeOrder and cancelOrder, the reorder response carries a nullable Unit payload,
     * so callers must accept an empty data field.
     */
    override fun postReorder(body: PostReorderParams): Flow<Resource<DefaultResponse<Unit?>>> =
        h_2.x(PostReorderRequestContinuation(httpClient, null, body))

    override fun applyIdDiscount(body: ApplyIdDiscountParams): Flow<Resource<ApplyIdDiscount.Response>> =
        h_2.x(ApplyIdDiscountRequestLambda(httpClient, null, body))

    override fun cancelOrder(body: CancelOrderParams): Flow<Resource<DefaultResponse<Unit>>> =
        h_2.x(CancelOrderRequestFlow(httpClient, null, body))
}
