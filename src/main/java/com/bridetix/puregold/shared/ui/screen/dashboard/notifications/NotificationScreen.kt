package com.bridetix.puregold.shared.ui.screen.dashboard.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse
import com.bridetix.puregold.shared.ui.components.ServiceItem
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.showError
import com.bridetix.puregold.shared.ui.components.loading
import com.bridetix.puregold.shared.ui.navigation.RouteInboxPreviewScreen
import dimens.itemSpacing
import dimens.screenPadding
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.vtrEmptyCart
import unnamed.BannerImage

/** The inbox tab: the ads as notifications, filtered by category; a tap opens the one at that place in the list. */
@Composable
fun NotificationScreen(
    navController: NavHostController,
    viewModel: NotificationViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsState()
    showNotificationScreenContent(
        callback = NotificationCallback(
            onClickNotification = { navController.navigate(RouteInboxPreviewScreen(campaignId = it)) },
            onFilterChange = { viewModel.applyFilter(it) },
        ),
        state = state,
    )
}

@Composable
fun showNotificationScreenContent(callback: NotificationCallback, state: NotificationUIState) {
    Scaffold(topBar = ComposableSingletons.topBar) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(top = paddingValues.calculateTopPadding()).padding(horizontal = screenPadding)) {
            // The filters come from every ad's category, so choosing one keeps the others on offer.
            val filters = listOf("All") + state.ads.orEmpty().mapNotNull { it.featuredItemCategory }.distinct()
            Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(vertical = itemSpacing)) {
                filters.forEach { filter ->
                    ServiceItem(filter, state.filter == filter, onClick = { callback.onFilterChange(filter) })
                }
            }
            val ads = state.filteredAds
            when {
                state.showLoading -> loading()
                !state.errorMessage.isNullOrEmpty() -> showError(state.errorMessage) {}
                ads.isNullOrEmpty() -> showEmptyListView()
                else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(itemSpacing)) {
                    itemsIndexed(ads) { index, item ->
                        showInboxItem(item = item, onItemClick = { callback.onClickNotification(index) })
                    }
                }
            }
        }
    }
}

@Composable
fun showInboxItem(item: GetCarouselAdResponse, onItemClick: () -> Unit) {
    BannerImage(modifier = Modifier.fillMaxWidth().height(160.dp), url = item.imageUrl, onClick = onItemClick)
}

@Composable
fun showEmptyListView() {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
        Image(painter = painterResource(Res.drawable.vtrEmptyCart), contentDescription = null, modifier = Modifier.fillMaxWidth(0.4f))
        TextBodyLarge(modifier = Modifier.padding(top = itemSpacing), text = "No notifications yet", textAlign = TextAlign.Center)
    }
}
