package com.bridetix.puregold.shared.ui.screen.shopping.stores

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.checkout.AddressModel
import app.util.totalCachedQuantity
import com.bridetix.puregold.shared.global.data.model.response.store.GetStoreListResponse
import com.bridetix.puregold.shared.ui.components.AlertDialogType
import com.bridetix.puregold.shared.ui.components.AlertMessageDialog
import com.bridetix.puregold.shared.ui.components.AppSmallText
import com.bridetix.puregold.shared.ui.components.AppText
import com.bridetix.puregold.shared.ui.components.AppTextField
import com.bridetix.puregold.shared.ui.components.CartBadge
import com.bridetix.puregold.shared.ui.components.ConfirmationDialog
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.PrimaryButton
import com.bridetix.puregold.shared.ui.components.ShimmerItem
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import com.bridetix.puregold.shared.ui.navigation.RouteShoppingDashboard
import dimens.screenPadding
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.button_continue
import resources.change_store_message
import resources.button_search
import resources.select_store

/**
 * The store choice that ShoppingNav opens for delivery (the stores near the chosen address) and
 * for pick-up (every store); its own file is not in the tree, so it is written from the view
 * model, its state and callback, and the singletons that name its parts. Once the cart is set up
 * for the store, the view model's event opens the store dashboard.
 */
@Composable
fun StoreSelectionScreen(
    navController: NavHostController,
    addressId: String? = null,
    deliveryType: AddressModel,
    viewModel: StoreSelectionViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) {
        viewModel.setSelectedAddress(deliveryType)
        if (deliveryType == AddressModel.DeliveryOption) viewModel.selectShippingAddress(addressId) else viewModel.loadStores()
        viewModel.uiEvents.collect {
            navController.navigate(RouteShoppingDashboard) { popUpTo(RouteShoppingDashboard) { inclusive = true } }
        }
    }
    StoreSelectionScreenContent(
        StoreSelectionCallback(
            onBackPressed = { navController.navigateUp() },
            onSearchStore = { viewModel.filterStores(it) },
            onClickStore = { viewModel.selectStore(it) },
            onClickItemCart = { navController.navigate(RouteItemCart) },
            onClickContinue = { viewModel.launchCartInitialization() },
        ),
        state,
    )
    if (state.showChangeStoreConfirmation) {
        ConfirmationDialog(
            message = stringResource(Res.string.change_store_message),
            onConfirm = {
                viewModel.clearSelection()
                viewModel.launchCartInitialization()
            },
            onDismiss = { viewModel.clearSelection() },
        )
    }
    if (state.showLoading) {
        LoadingDialog()
    }
    state.errorMessage?.let {
        AlertMessageDialog(type = AlertDialogType.Error, message = it, onDismiss = { viewModel.clearAll() })
    }
}

@Composable
internal fun StoreSelectionScreenContent(callback: StoreSelectionCallback, state: StoreSelectionUIState) {
    Scaffold(
        topBar = {
            Toolbar(
                title = stringResource(Res.string.select_store),
                onBackPressed = { callback.onBackPressed() },
                actions = {
                    CartBadge(state.cartList.totalCachedQuantity()?.toInt()) {
                        IconButton(onClick = { callback.onClickItemCart() }) {
                            Icon(imageVector = Icons.Default.ShoppingCart, contentDescription = null)
                        }
                    }
                },
            )
        },
        bottomBar = {
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(screenPadding),
                text = stringResource(Res.string.button_continue),
                enabled = state.selectedStore != null,
                onClick = { callback.onClickContinue() },
            )
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).padding(horizontal = screenPadding)) {
            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(Res.string.button_search),
                value = state.searchValue.orEmpty(),
                singleLine = true,
                onValueChange = { callback.onSearchStore(it) },
            )
            state.storeError?.let { AppSmallText(text = it, color = MaterialTheme.colorScheme.error) }
            LazyColumn {
                if (state.loadingStores) {
                    items(4) { LoadingStoreShimmer() }
                } else {
                    items(state.filteredList.orEmpty()) { store ->
                        StoreItem(store, store.pgStoreCode == state.selectedStore?.pgStoreCode) { callback.onClickStore(store) }
                    }
                }
            }
        }
    }
}

@Composable
private fun StoreItem(store: GetStoreListResponse, selected: Boolean, onClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().clickable { onClick() }) {
        RadioButton(selected = selected, onClick = onClick)
        Column {
            AppText(text = store.name.orEmpty())
            AppSmallText(text = store.fullAddress.orEmpty())
        }
    }
}

@Composable
internal fun LoadingStoreShimmer() = ShimmerItem()
