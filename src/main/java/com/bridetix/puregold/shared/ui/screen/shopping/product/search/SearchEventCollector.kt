/*
 * Handles each emitted search effect on the screen side by navigating to a route, refreshing the
 * cart through the view model, or clearing the selected product and showing a message.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.search

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.ui.components.MessageToaster
import kotlinx.coroutines.flow.FlowCollector

class SearchEventCollector(
    private val navController: NavHostController,
    private val viewModel: ProductSearchViewModel,
    private val messageListener: MessageToaster,
    private val selectedProduct: MutableState<ProductItem?>
) : FlowCollector<SearchEffect> {
    override suspend fun emit(searchEffect: SearchEffect) {
        // Every branch returns right after its work, so at most one action runs per effect.
        when (searchEffect) {
            is SearchEffect.NavigateToScreen -> {
                navController.navigate(route = searchEffect.route)
                return
            }

            is SearchEffect.Process -> {
                // GetCartItems is the only action matched here, and it calls refreshCart on the
                // view model.
                when (searchEffect.process) {
                    ProductSearchAction.GetCartItems -> {
                        viewModel.refreshCart()
                    }
                }
                return
            }

            is SearchEffect.ShowToast -> {
                // The selection is cleared before the message is shown, so the selected-product
                // state already holds no item when the message appears.
                selectedProduct.value = null
                messageListener.showMessage(searchEffect.message)
                return
            }
        }
    }
}
