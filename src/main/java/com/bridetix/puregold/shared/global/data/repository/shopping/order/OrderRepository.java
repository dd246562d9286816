/*
 * Declares order operations: scheduling, placing, completing, cancelling, reordering and applying
 * an ID discount, each with its own params object. It also reads the order list, one order by
 * orderId, and the order history. Only getOrderHistory has a typed Flow; the rest are raw.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.order;

import com.bridetix.puregold.shared.global.data.model.params.shopping.ApplyIdDiscountParams;
import com.bridetix.puregold.shared.global.data.model.params.shopping.CancelOrderParams;
import com.bridetix.puregold.shared.global.data.model.params.shopping.CompleteOrderParams;
import com.bridetix.puregold.shared.global.data.model.params.shopping.GetOrderSchedulerParams;
import com.bridetix.puregold.shared.global.data.model.params.shopping.PlaceOrderParams;
import com.bridetix.puregold.shared.global.data.model.params.shopping.PostReorderParams;

import api.endpoints.ApiResult;
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse;
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderListResponse;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface OrderRepository {
    Flow getOrderScheduler(GetOrderSchedulerParams params);
    Flow cancelOrder(CancelOrderParams params);
    Flow getOrders();
    Flow postReorder(PostReorderParams params);
    Flow getOrderDetails(String orderId);
    Flow completeOrder(CompleteOrderParams params);
    Flow placeOrder(PlaceOrderParams params);
    Flow applyIdDiscount(ApplyIdDiscountParams params);
    /**
     * Emits an ApiResult wrapping a BaseResponse that holds a List of GetOrderListResponse, one
     * entry per listed order.
     */
    Flow<ApiResult<BaseResponse<List<GetOrderListResponse>>>> getOrderHistory();
}
