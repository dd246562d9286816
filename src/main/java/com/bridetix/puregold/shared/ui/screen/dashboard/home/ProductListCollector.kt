/*
 * Puts each emitted list of cached cart items into the cart state and derives the cart item count
 * from it.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import app.util.BalanceParser
import app.util.totalCachedQuantity

import com.bridetix.puregold.cache.ItemCartDetail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

    class ProductListCollector(
        private val viewModel: DashboardHomeViewModel
    ) : FlowCollector<List<ItemCartDetail?>?> {

        override suspend fun emit(value: List<ItemCartDetail?>?) = updateProductList(value)

        private fun updateProductList(list: List<ItemCartDetail?>?) {

            // The count is the list's total cached quantity, parsed by BalanceParser.parseCount
            // and converted to Int; the list is stored as given, even when null.
            viewModel.uiState.update { old ->
                old.copy(
                    cartState = old.cartState.copy(items = list),
                    itemCartItemCount = BalanceParser.parseCount(list.totalCachedQuantity()).toInt()
                )
            }
        }
    }
