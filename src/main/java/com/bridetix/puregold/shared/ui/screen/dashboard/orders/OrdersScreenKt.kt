/*
 * Renders the orders tab: a titled top bar, a pull-to-refresh area, a horizontally scrolling row
 * of service filter chips and a list of orders grouped under service headings. OrdersScreen
 * collects state from the view model and turns navigation, filtering and refresh into an
 * OrdersCallback, and OrdersScreenContent draws only from that state and callback. While
 * loadingOrders is true, shimmer placeholders replace both the chips and the cards. The selected
 * chip is kept locally as its display label and survives recreation through rememberSaveable.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.orders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.bridetix.puregold.shared.ui.components.BodyLarge
import com.bridetix.puregold.shared.ui.components.OrderCard
import com.bridetix.puregold.shared.ui.components.PullToRefreshBox
import com.bridetix.puregold.shared.ui.components.ServiceItem
import com.bridetix.puregold.shared.ui.components.TitleMedium
import com.bridetix.puregold.shared.ui.navigation.RouteShowOrderDetail
import com.valentinilk.shimmer.shimmer

import model.ServiceType

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

import resources.Res
import resources.all_orders
import resources.ic_empty_orders
import resources.no_orders_yet
import resources.orders

import theme.AppColors
import theme.Dimens

import util.groupByService

/**
 * Entry composable: the view model is resolved through Koin unless one is passed in. Its state is
 * forwarded to OrdersScreenContent, and chip clicks go to filterByService, pull-to-refresh to
 * loadOrders(true) and order taps to the detail route with the order ID.
 */
@Composable
fun OrdersScreen(
    navController: NavController,
    viewModel: OrdersViewModel = koinViewModel()
) {
    // collectAsState recomposes the screen each time the view model's state flow emits.
    val uiState by viewModel.state.collectAsState()

    OrdersScreenContent(
        callback = OrdersCallback(
            onClickOrder = { navController.navigate(RouteShowOrderDetail(it)) },
            onClickOrderType = { viewModel.filterByService(it) },
            onRefreshOrders = { viewModel.loadOrders(true) }
        ),
        uiState = uiState
    )
}

/**
 * Holds no view model reference: every value comes from uiState and every user action leaves
 * through callback.
 */
@Composable
internal fun OrdersScreenContent(
    callback: OrdersCallback,
    uiState: OrdersUIState){
    val allOrdersText = stringResource(Res.string.all_orders)
    // Holds the label of the selected chip, not a service key, and starts as the all-orders text
    // so that chip is selected first. A chip counts as selected when its label equals this value.
    var searchQuery by rememberSaveable { mutableStateOf(allOrdersText) }

    Scaffold(
        topBar = {
            Column(modifier = Modifier.background(AppColors.White)) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    TitleMedium(
                        text = stringResource(Res.string.orders),
                        color = AppColors.TextOnSurface,
                        fontWeight = FontWeight.Bold
                    )
                }
                // Only the top inset from the Scaffold padding is applied to the content below;
                // bottom padding is ignored.
                HorizontalDivider(color = AppColors.Divider, thickness = 0.5.dp)
            }
        }
    ) { padding ->
        PullToRefreshBox(
            modifier = Modifier.padding(top = padding.calculateTopPadding()),
            isRefreshing = uiState.refreshingOrders,
            onRefresh = { callback.onRefreshOrders() },
        ) {

            Column(modifier = Modifier.fillMaxSize().padding(horizontal = Dimens.horizontalPadding),
                ) {
                // Service filter
                Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
                    // Four fixed-size grey shimmer boxes stand in for the chips while loading.
                    if (uiState.loadingOrders) {
                        repeat(4) {
                            Spacer(
                                modifier = Modifier.padding(end = Dimens.spacingMedium).height(Dimens.chipHeight)
                                    .width(Dimens.chipWidth).clip(RoundedCornerShape(Dimens.chipCornerRadius))
                                    .shimmer().background(Color.LightGray)
                            )
                        }
                    }
                    // Real chips appear only after loading ends and when orderList is neither null
                    // nor empty, so an empty list shows no chip row at all.
                    if (!uiState.loadingOrders && !uiState.orderList.isNullOrEmpty()) {

                        // The all-orders chip passes the localized all-orders text itself to
                        // onClickOrderType as the filter value.
                        ServiceItem(
                            allOrdersText.uppercase(),
                            searchQuery == allOrdersText,
                            onClick = {
                                searchQuery = allOrdersText
                                callback.onClickOrderType(allOrdersText)
                            }
                        )
                        // Keeps one order per distinct service in order of first appearance. For
                        // example, services Office, Event, Office give two chips, Office then
                        // Event.
                        val uniqueServices = uiState.orderList
                            .groupBy { it.service }
                            .values
                            .map { it.first() }

                        uniqueServices.forEach { order ->
                            // Map the service key to its display title
                            val label = when (order.service) {
                                // Any service other than the Office or Event key, including null,
                                // is labelled with the Other title. Two different unknown services
                                // therefore both show that title and are selected together.
                                ServiceType.Office.key -> ServiceType.Office.title
                                ServiceType.Event.key -> ServiceType.Event.title
                                else -> ServiceType.Other.title
                            }
                            // The chip compares its display label for selection, but on click it
                            // sends the raw service key, or an empty string when the key is null.
                            ServiceItem(label, searchQuery == label,
                                onClick = {
                                    searchQuery = label
                                    callback.onClickOrderType(order.service.orEmpty()) }
                            )
                        }
                    }
                }

                // Orders list grouped by service
                val filteredOrders = uiState.filteredOrderList ?: emptyList()


                // The empty view appears only once loading has finished. During loading the list
                // branch runs and shows shimmers, even when nothing is filtered yet. weight(1f)
                // lets EmptyOrders take the remaining height so its vertical centering works.
                if (filteredOrders.isEmpty() && !uiState.loadingOrders) {
                    EmptyOrders(Modifier.weight(1f))
                } else {

                    LazyColumn {
                        if (uiState.loadingOrders) {
                            // Six card placeholders are shown while loading.
                            items(6) { OrdersShimmer() }
                        } else {
                            // Each group yields a bold heading with the service text followed by
                            // that group's cards.
                            filteredOrders.groupByService().forEach { (service, orders) ->

                                item {
                                    BodyLarge(
                                        modifier = Modifier.padding(vertical = Dimens.spacingMedium),
                                        text = service,
                                        fontWeight = FontWeight.Bold
                                    )
                                }

                                // Items are addressed by index; when an order or its ID is null,
                                // the click sends an empty string as the ID.
                                items(orders.size) { index ->
                                    val order = orders[index]
                                    OrderCard( modifier = Modifier.padding(top = Dimens.spacingSmall),
                                        order = order, onClick = { callback.onClickOrder(order?.orderID.orEmpty()) })
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}

/**
 * Centered empty-state illustration with a message, sized by the weight modifier passed in from
 * the caller.
 */
@Composable
private fun EmptyOrders(modifier: Modifier) {
    // then(modifier) puts the caller's modifier, such as the weight, before the width fill.
    Column(
        modifier = Modifier.then(modifier).fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_empty_orders),
            contentDescription = null,
            modifier = Modifier.size(Dimens.emptyIconSize).padding(bottom = Dimens.spacingMedium)
        )
        // The message is limited to 60% of the width, so long text wraps into a centered block.
        BodyLarge(
            modifier = Modifier.fillMaxWidth(0.6f).padding(top = Dimens.spacingMedium),
            text = stringResource(Res.string.no_orders_yet),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Placeholder with the shape of an order card: a square thumbnail, a title row and two shorter
 * lines, all shimmering grey.
 */
@Composable
internal fun OrdersShimmer() {
    // The rounded surface background is drawn first, then content is clipped to the same corners
    // before the inner card padding.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = Dimens.spacingSmall)
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(Dimens.cornerRadiusMedium))
            .clip(RoundedCornerShape(Dimens.cornerRadiusMedium)).padding(Dimens.cardPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier.size(Dimens.imageSize).clip(RoundedCornerShape(Dimens.cornerRadiusMedium))
                .shimmer().background(Color.LightGray)
        )
        // weight(1f) gives the text column all the width left beside the thumbnail.
        Column(modifier = Modifier.padding(start = Dimens.spacingMedium).weight(1f)) {
            Row {
                // The title bar takes 75% of the row width.
                Spacer(
                    modifier = Modifier.height(Dimens.titleLineHeight).fillMaxWidth(0.75f)
                        .clip(RoundedCornerShape(Dimens.cornerRadiusSmall)).shimmer().background(Color.LightGray)
                )
                // The weighted piece gets whatever the 75% title leaves, minus its own start
                // padding.
                Spacer(
                    modifier = Modifier.height(Dimens.lineHeight).padding(start = Dimens.spacingMedium).weight(1f)
                        .clip(RoundedCornerShape(Dimens.cornerRadiusSmall)).shimmer().background(Color.LightGray)
                )
            }
            // Two equal 45%-wide lines stand in for the shorter detail lines beneath the title.
            Spacer(
                modifier = Modifier.padding(top = Dimens.spacingSmall).height(Dimens.lineHeight).fillMaxWidth(0.45f)
                    .clip(RoundedCornerShape(Dimens.cornerRadiusSmall)).shimmer().background(Color.LightGray)
            )
            Spacer(
                modifier = Modifier.padding(top = Dimens.spacingSmall).height(Dimens.lineHeight).fillMaxWidth(0.45f)
                    .clip(RoundedCornerShape(Dimens.cornerRadiusSmall)).shimmer().background(Color.LightGray)
            )
        }
    }
}
