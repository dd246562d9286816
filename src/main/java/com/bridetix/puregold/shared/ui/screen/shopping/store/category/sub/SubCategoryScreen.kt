/*
 * Renders a category's sub-category list with cart controls and connects it to the view model's
 * state and one-off events. SubCategoryScreen collects the view model's state flow and builds a
 * SubCategoryCallback whose lambdas either navigate directly or call view model methods. It passes
 * both to the stateless SubCategoryContent, which only reads state and raises callbacks.
 * Navigation and toast events from the event flow are handled by SubCategoryUiEventCollector. The
 * add-to-cart dialog's visibility is local remembered state, while the loading and error dialogs
 * follow fields of the collected state.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.sub

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import app.shopping.category.CategoryItemView
import app.shopping.category.CategoryTabLayout
import app.util.totalCachedQuantity
import com.bridetix.puregold.shared.ui.components.DialogAddToCart
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.ErrorContent
import com.bridetix.puregold.shared.ui.components.IconNumberBadge
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.MessageDialog
import com.bridetix.puregold.shared.ui.components.SearchProductBar
import com.bridetix.puregold.shared.ui.components.ShimmerItem
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import com.bridetix.puregold.shared.ui.navigation.RouteSearchProduct
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
import dimens.itemSpacing
import dimens.screenPadding
import dimens.titleBottomPadding
import org.koin.compose.viewmodel.koinViewModel

@Composable
private fun SubCategoryContent(
    callback: SubCategoryCallback,
    uiState: SubCategoryUIState
) {
    // The cart badge count is totalCachedQuantity of cartItems converted to Int, so a null
    // cartItems passes a null count rather than zero.
    Scaffold(
        topBar = {
            Toolbar(
                onBackPressed = { callback.onBackPressed() },
                titleContent = {
                    SearchProductBar(Modifier) { callback.onClickSearch() }
                },
                showBackButton = true,
                actions = {
                    IconNumberBadge(
                        count = uiState.cartItems?.let { it.totalCachedQuantity() }?.toInt(),
                        icon = {
                            IconButton(
                                onClick = { callback.onClickItemCart() },
                                modifier = Modifier
                            ) {
                                Icon(imageVector = Icons.Default.ShoppingCart, contentDescription = null)
                            }
                        }
                    )
                },
                containerColor = Color(MaterialTheme.colorScheme.primary.value)
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(
                top = paddingValues.calculateTopPadding(),
                bottom = paddingValues.calculateBottomPadding()
            )
        ) {
            // A null category renders as an empty title instead of failing.
            TextTitleMedium(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primary)
                    .padding(horizontal = screenPadding)
                    .padding(top = itemSpacing, bottom = titleBottomPadding),
                uiState.category.orEmpty(),
                FontWeight.Bold,
                MaterialTheme.colorScheme.onSurface
            )
            LazyColumn(modifier = Modifier.padding(vertical = itemSpacing)) {
                // Branch order matters: loading wins over everything, and the error shows only
                // when there is no list at all, so a list that is already loaded stays visible
                // even if categoryError is set.
                if (uiState.loadingItems) {
                    // Placeholder rows while the list is loading
                    items(4) { ShimmerItem() }
                } else if (uiState.subCategories == null && !uiState.categoryError.isNullOrEmpty()) {
                    // A list that failed to load shows why in its place.
                    item { ErrorContent(uiState.categoryError) }
                } else {
                    // A null list with no error also reaches this branch, giving the tab layout a
                    // null list and zero item rows.
                    val subCategories = uiState.subCategories
                    val cartItems = uiState.cartItems

                    item {
                        // Picking a tab goes through the same onClickViewAll path as a row's
                        // view-all action.
                        CategoryTabLayout(Modifier, subCategories) { callback.onClickViewAll(it) }
                    }

                    // The count uses orEmpty, so a null list yields zero rows and get is never
                    // called with a null list.
                    items(subCategories.orEmpty().size) { index ->
                        CategoryItemView(
                            subCategory = subCategories?.get(index),
                            cachedProductItems = cartItems,
                            onClickViewAll = { callback.onClickViewAll(it) },
                            onClickProductItem = { callback.onClickItem(it) },
                            onClickAddToCart = { callback.onClickAddToCart(it) },
                            onClickAddQuantity = { callback.onClickAddCartItem(it) },
                            onClickReduceQuantity = { callback.onClickReduceCartItem(it) },
                            onClickRemoveItemOnCart = { callback.onClickRemoveCartItem(it) }
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun SubCategoryScreen(
    navController: NavHostController,
    uiState: SubCategoryViewModel = koinViewModel()
) {
    val state by uiState.uiState.collectAsState()
    // Events are collected in a LaunchedEffect keyed on Unit, so collection starts once when the
    // screen enters composition, is not restarted on recomposition and is cancelled when the
    // screen leaves.
    val uiEvent = uiState.uiEventFlow
    val toast = uiState.miniMessageComponent
    // Collect UI events
    LaunchedEffect(Unit) { uiEvent.collect(SubCategoryUiEventCollector(navController, toast)) }
    // Dialog state
    val dialogVisible = remember { mutableStateOf(false) }
    // Built anew on each recomposition. Plus and minus change the quantity by exactly 1 per tap,
    // while add-to-cart does not add at once: it stores the selected item and opens the quantity
    // dialog.
    val callback = SubCategoryCallback(
        onBackPressed = { navController.popBackStack() },
        onClickAddCartItem = { uiState.updateCartItem(it, QuantityAction.Add, 1) },
        onClickAddToCart = {
            uiState.setSelectedItem(it)
            dialogVisible.value = true
        },
        onClickItem = { uiState.launchOpenProductOverview(it) },
        onClickItemCart = { navController.navigate(RouteItemCart) },
        onClickReduceCartItem = { uiState.updateCartItem(it, QuantityAction.Deduct, 1) },
        onClickRemoveCartItem = { uiState.launchDeleteCartItem(it) },
        onClickSearch = { navController.navigate(RouteSearchProduct) },
        onClickViewAll = { uiState.launchSelectCategory(it) },
    )
    SubCategoryContent(callback, state)

    // The dialog reads state.addToCartDetail, which setSelectedItem updates before visibility is
    // switched on. Confirming hides the dialog first and then launches the add with the chosen
    // quantity; dismissing only hides it.
    if (dialogVisible.value) {
        DialogAddToCart(
            state.addToCartDetail,
            { item, quantity ->
                dialogVisible.value = false
                uiState.launchAddToCart(item, quantity)
            },
            { dialogVisible.value = false }
        )
    }

    // Drawn after the content and the add-to-cart dialog, so the loading dialog appears above them
    // while showLoading is true.
    if (state.showLoading) {
        LoadingDialog()
    }

    // The error dialog stays up for as long as errorMessage is non-null; dismissing it calls
    // clearMessages on the view model.
    state.errorMessage?.let { message ->
        MessageDialog(
            type = DialogType.Error,
            message = message,
            onDismiss = { uiState.clearMessages() }
        )
    }
}
