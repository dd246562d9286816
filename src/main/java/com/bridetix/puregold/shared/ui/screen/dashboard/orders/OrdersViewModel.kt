/*
 * Loads order history and keeps it sorted newest-completed first, together with a copy filtered by
 * service. Construction starts a first load. fetchOrders collects the repository stream and routes
 * each result to setRefreshing, updateOrders or setError. filterByService stores the chosen type
 * and refilters the loaded list, and updateOrders reapplies that stored type to each new list.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderListResponse
import com.bridetix.puregold.shared.global.data.repository.shopping.order.OrderRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrdersViewModel(private val repository: OrderRepository) : ViewModel() {
    private val _state = MutableStateFlow(OrdersUIState())
    val state: StateFlow<OrdersUIState> = _state.asStateFlow()

    init {
        loadOrders(false)
    }

    fun updateOrders(
        orders: List<GetOrderListResponse>?,
        isRefresh: Boolean
    ) {
        // The stored filter is read here so that every reload keeps the user's selection. A null,
        // empty or "All" value keeps every order.
        val orderType = _state.value.orderType
        _state.update { currentState ->
            val sortedOrders = orders?.sortedWith { o1, o2 ->
                compareValues(o2.orderCompletedDate, o1.orderCompletedDate)
            }
            val filtered = when (orderType) {
                null, "", "All" -> { orders?.sortedWith { o1, o2 ->
                    compareValues(o2.orderCompletedDate, o1.orderCompletedDate)
                } }
                else -> { orders?.filter { it.service.orEmpty() == orderType }
                    ?.sortedWith { o1, o2 -> compareValues(o2.orderCompletedDate, o1.orderCompletedDate) } }
            }

            currentState.copy(
                orderList = sortedOrders,
                filteredOrderList = filtered,
                loadingOrders = false,
                refreshingOrders = false
            )
        }
    }

    private fun setRefreshing(isRefresh: Boolean) = _state.update { currentState ->
        val data = isRefresh.not()
        currentState.copy(loadingOrders = data, refreshingOrders = isRefresh)
    }

    private fun setError(error: String?, isRefresh: Boolean) = _state.update { currentState ->
        currentState.copy(loadingOrders = false, refreshingOrders = false, errorMessage = error)
    }

    suspend fun fetchOrders(isRefresh: Boolean) =
        repository.getOrderHistory().collect { ordersState ->
            when (ordersState) {
                is ApiResult.ApiResultError -> setError(ordersState.data?.message, isRefresh)
                is ApiResult.Loading -> setRefreshing(isRefresh)
                is ApiResult.Success -> updateOrders(
                    orders = ordersState.data?.data,
                    isRefresh = isRefresh
                )
                else -> setError(ordersState.error?.message, isRefresh)
            }
        }

    fun loadOrders(isRefresh: Boolean) {
        viewModelScope.launch { fetchOrders(isRefresh) }
    }

    fun filterByService(value: String) {
        viewModelScope.launch {
            // This filters the orderList already in state, so before a load finishes
            // filteredOrderList stays null. Only the exact "All" skips filtering here, so an empty
            // string keeps only orders with no service.
            when (value) {
                "All" -> _state.update { currentState ->
                    currentState.copy(
                        orderType = value,
                        filteredOrderList = _state.value.orderList?.sortedWith { o1, o2 ->
                            compareValues(o2.orderCompletedDate, o1.orderCompletedDate)
                        }
                    )
                }
                else -> _state.update { currentState ->
                    currentState.copy(
                        orderType = value,
                        filteredOrderList = _state.value.orderList?.filter { order ->
                            order.service.orEmpty() == value
                        }?.sortedWith { o1, o2 -> compareValues(o2.orderCompletedDate, o1.orderCompletedDate) }
                    )
                }
            }
        }
    }
}
