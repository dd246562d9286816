/*
 * Declares the order calls, each a Flow of ApiResult over BaseResponse. placeOrder is the only
 * order-changing call here that returns a body. cancelOrder, completeOrder, postReorder and
 * applyIdDiscount carry Unit data, so their outcome shows only in the ApiResult state. Orders are
 * read back three ways: getOrders, getOrderHistory and getOrderDetails.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.order

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.shopping.ApplyIdDiscountParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.CancelOrderParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.CompleteOrderParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.GetOrderSchedulerParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.PlaceOrderParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.PostReorderParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckoutItemCartResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderDetailResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderListResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderSchedulerResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.PlaceOrderResponse
import kotlinx.coroutines.flow.Flow

/**
 * Order operations, each returned as a Flow that runs only when collected.
 */
interface OrderRepository {
    /**
     * Returns a list of scheduler entries for the given params, not a single entry.
     */
    fun getOrderScheduler(params: GetOrderSchedulerParams): Flow<ApiResult<BaseResponse<List<GetOrderSchedulerResponse>>>>
    fun cancelOrder(params: CancelOrderParams): Flow<ApiResult<BaseResponse<Unit>>>
    /**
     * Takes no parameters; getOrderHistory is declared as a separate call.
     */
    fun getOrders(): Flow<ApiResult<BaseResponse<CheckoutItemCartResponse>>>
    fun postReorder(params: PostReorderParams): Flow<ApiResult<BaseResponse<Unit>>>
    /**
     * Looks up a single order by its identifier string.
     */
    fun getOrderDetails(orderId: String): Flow<ApiResult<BaseResponse<GetOrderDetailResponse>>>
    fun completeOrder(params: CompleteOrderParams): Flow<ApiResult<BaseResponse<Unit>>>
    fun placeOrder(params: PlaceOrderParams): Flow<ApiResult<BaseResponse<PlaceOrderResponse>>>
    /**
     * Unit data; its params type differs from AccountRepository.checkIdBenefit, which takes two
     * booleans.
     */
    fun applyIdDiscount(params: ApplyIdDiscountParams): Flow<ApiResult<BaseResponse<Unit>>>
    /**
     * Returns a list of GetOrderListResponse, whereas getOrders returns one
     * CheckoutItemCartResponse, so the two results are not interchangeable for a caller.
     */
    fun getOrderHistory(): Flow<ApiResult<BaseResponse<List<GetOrderListResponse>>>>
}
