/*
 * Builds the dashboard home tab in two layers: a stateful HomeScreen collects
 * DashboardHomeViewModel's state and navigation flow, owns the dialog flags and maps every
 * HomeCallback entry to a view-model call or a route, and a stateless HomeScreen overload only
 * draws HomeUiState and forwards taps. Navigation decided by the view model arrives as
 * HomeNavigationEvent on navigationFlow; all other taps navigate directly. The scan-or-pay and
 * certificates dialogs are local UI flags, and the loading dialog shows whenever either loading
 * flag in the state is set.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import app.checkout.AddressModel
import app.lorbeto.AppVersionInfo
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.PromoCarousel
import com.bridetix.puregold.shared.ui.components.PullToRefreshBox
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.components.showError
import com.bridetix.puregold.shared.ui.navigation.RouteAddressSelection
import com.bridetix.puregold.shared.ui.navigation.RouteBillsPaymentCategories
import com.bridetix.puregold.shared.ui.navigation.RouteCashInAmountEntry
import com.bridetix.puregold.shared.ui.navigation.RouteFlashDeals
import com.bridetix.puregold.shared.ui.navigation.RouteGenerateQRPayment
import com.bridetix.puregold.shared.ui.navigation.RouteInboxPreviewScreen
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import com.bridetix.puregold.shared.ui.navigation.RouteJaldeTia
import com.bridetix.puregold.shared.ui.navigation.RouteMembership
import com.bridetix.puregold.shared.ui.navigation.RoutePWalletTransfer
import com.bridetix.puregold.shared.ui.navigation.RoutePickUpShopping
import com.bridetix.puregold.shared.ui.navigation.RoutePrivacyPolicy
import com.bridetix.puregold.shared.ui.navigation.RoutePureTreats
import com.bridetix.puregold.shared.ui.navigation.RouteSelfCheckout
import com.bridetix.puregold.shared.ui.navigation.RouteTermsAndConditions
import com.bridetix.puregold.shared.ui.navigation.RouteWalletScanToPay
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.CashIn
import resources.JaldeTia
import resources.Res
import resources.available_balance
import resources.ic_delivery
import resources.ic_pickup
import resources.ic_pwallet
import resources.ic_scan_pay
import resources.ic_shopping
import resources.ic_shopping_background
import resources.ic_wallet
import resources.pay
import resources.pure_treats
import resources.sendMoneyTitle
import resources.shop_now
import resources.titleBillsPayment
import theme.AppColors

/**
 * The home tab: its view model's state, and each of its actions sent to the view model or to the
 * route it opens.
 */
@Composable
fun HomeScreen(
    navController: NavController,
    viewModel: DashboardHomeViewModel = koinViewModel()
) {
    // Each new HomeUiState from uiStateFlow recomposes both layers; the stateless overload gets it
    // as a plain value.
    val uiState by viewModel.uiStateFlow.collectAsState()
    // Plain remember: these dialog flags reset whenever this destination leaves composition,
    // unlike the saveable entered flag below.
    var showScanOrPay by remember { mutableStateOf(false) }
    var showCertificates by remember { mutableStateOf(false) }

    // The view model's init loads the wallet on the first entry; each later entry (back from a payment)
    // loads it again.
    var entered by rememberSaveable { mutableStateOf(false) }
    // LaunchedEffect(Unit) runs each time this destination enters composition; entered is
    // saveable, so it survives while the destination waits on the back stack, and only the very
    // first run skips the load.
    LaunchedEffect(Unit) { if (entered) viewModel.loadWalletDetails() else entered = true }
    // collect suspends until the screen leaves composition, so it needs its own LaunchedEffect,
    // apart from the wallet reload.
    LaunchedEffect(Unit) {
        viewModel.navigationFlow.collect { event ->
            when (event) {
                is HomeNavigationEvent.Route -> navController.navigate(event.route)
                // The active cart is of another mode: the chosen mode's store selection (for delivery, after its
                // address, as a new delivery goes) starts its cart.
                is HomeNavigationEvent.SwitchMode -> navController.navigate(
                    when (event.mode) {
                        // The when is an expression with no else, so it must list every
                        // AddressModel value; a new mode fails to compile here until it gets a
                        // route.
                        AddressModel.DeliveryOption -> RouteAddressSelection
                        AddressModel.PickUpOption -> RoutePickUpShopping
                        AddressModel.SelfCheckoutOption -> RouteSelfCheckout
                    }
                )
            }
        }
    }

    // Hands the stateless overload its HomeCallback. Back, tooltip and donate are empty, so those
    // taps do nothing on this tab, and pull-to-refresh only calls showLoadingOverlay.
    HomeScreen(
        callback = HomeCallback(
            onBackPressed = { },
            onFinishedToolTip = { },
            onRefreshHomeScreen = { viewModel.showLoadingOverlay() },
            onClickItemCart = { navController.navigate(RouteItemCart) },
            onClickCashIn = { navController.navigate(RouteCashInAmountEntry) },
            onClickSendMoney = { navController.navigate(RoutePWalletTransfer) },
            onClickScanPay = { showScanOrPay = true },
            onClickMembership = { navController.navigate(RouteMembership) },
            onClickSelfCheckout = { viewModel.routeCart() },
            // The carousel hands on the ad's place in its list, as the inbox does.
            onClickPromoCarousel = { navController.navigate(RouteInboxPreviewScreen(campaignId = it.toInt())) },
            onClickRefreshCarousel = { viewModel.loadCarouselAds() },
            onClickFlashDeals = { navController.navigate(RouteFlashDeals) },
            onClickJaldeTia = { navController.navigate(RouteJaldeTia) },
            onClickPayBills = { navController.navigate(RouteBillsPaymentCategories) },
            onClickDonate = { },
            onClickHideWalletBalance = { viewModel.toggleBalanceVisibility(it.toBoolean()) },
            onClickPureTreats = { navController.navigate(RoutePureTreats) },
            onClickDelivery = { viewModel.routeShoppingDashboard() },
            onClickPickUp = { viewModel.routePickUp() },
            footerCallbacks = HomeFooterCallback(
                onClickTiktok = { viewModel.openTikTok() },
                onClickYoutube = { viewModel.openYoutube() },
                onClickFacebook = { viewModel.openFacebook() },
                onClickCertificates = { showCertificates = true },
                onClickTermsAndConditions = { navController.navigate(RouteTermsAndConditions) },
                onClickPrivacyPolicy = { navController.navigate(RoutePrivacyPolicy) }
            )
        ),
        uiState = uiState
    )

    // Each choice closes the dialog before navigating, so it is not open on return. Each option is
    // enabled only when its flag is present and true; a null status or flag counts as off.
    if (showScanOrPay) {
        ScanOrPayDialog(
            qrCodeEnabled = uiState.homeFeatureStatus?.pwallet_payment_generate_code?.enabled == true,
            scanEnabled = uiState.homeFeatureStatus?.pwallet_payment_qr_code?.enabled == true,
            onDismissRequest = { showScanOrPay = false },
            onClickQrCode = {
                showScanOrPay = false
                navController.navigate(RouteGenerateQRPayment)
            },
            onClickScan = {
                showScanOrPay = false
                navController.navigate(RouteWalletScanToPay)
            }
        )
    }
    // Stays open until its onDismiss clears the flag.
    if (showCertificates) {
        HomeCertificatesDialog(onDismiss = { showCertificates = false })
    }
    // Either loading flag shows the same dialog, with uiState.loadingMessage as its text.
    if (uiState.showLoading || uiState.deliveryGuidelineLoading) {
        LoadingDialog(uiState.loadingMessage)
    }
}

/**
 * The home tab drawn from [uiState]: the greeting, the wallet, the loyalty card, the promo
 * carousel, shopping, the services and the footer; every tap goes to [callback].
 */
@Composable
fun HomeScreen(
    callback: HomeCallback,
    uiState: HomeUiState
) {
    // walletState is read as non-null, while homeFeatureStatus below may be null and is read with
    // safe calls.
    val wallet = uiState.walletState
    // Each service shows as the remote feature flags set it; a missing flag counts as off.
    val features = uiState.homeFeatureStatus
    // A new AppVersionInfo is built from the current Android context on each composition of this
    // overload; only the footer uses its versionName.
    val versionName = AppVersionInfo(LocalContext.current).versionName()
    // The indicator follows uiState.refreshing, not the gesture: it shows only while the view
    // model keeps that flag true.
    PullToRefreshBox(
        modifier = Modifier.fillMaxSize(),
        isRefreshing = uiState.refreshing,
        onRefresh = callback.onRefreshHomeScreen
    ) {
        // The whole tab is one scrolling Column, not a lazy list, so every section is composed at
        // once; the padding sits inside the scroll and moves with the content.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(AppColors.padding),
            verticalArrangement = Arrangement.spacedBy(AppColors.padding)
        ) {
            // A null first name gives just "Hi, ".
            TextTitleMedium(text = "Hi, ${uiState.userFirstName.orEmpty()}", fontWeight = FontWeight.Bold)

            // The wallet: its balance (hidden on request) and its actions.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    TextBodyMedium(text = stringResource(Res.string.available_balance))
                    // The balance text is shown as the state holds it, after the peso sign; a null
                    // balance shows as "₱ ".
                    TextTitleMedium(
                        text = if (uiState.hideWalletBalance) "₱ ••••" else "₱ ${wallet.walletAvailableBalance.orEmpty()}",
                        fontWeight = FontWeight.Bold
                    )
                }
                // Sends the current hidden flag as text, which the stateful layer parses back with
                // toBoolean: while hidden it sends "true", so toggleBalanceVisibility(true) is
                // called.
                TextButton(onClick = { callback.onClickHideWalletBalance(uiState.hideWalletBalance.toString()) }) {
                    TextBodyMedium(text = if (uiState.hideWalletBalance) "Show" else "Hide")
                }
            }
            // A wallet load error is shown as plain text under the balance, while the balance line
            // stays.
            wallet.error?.let { TextBodyMedium(text = it) }
            // weight(1f) splits the row into three equal buttons, each enabled only when its own
            // feature flag is present and enabled.
            Row(horizontalArrangement = Arrangement.spacedBy(AppColors.padding)) {
                HomeWalletCashInButton(Modifier.weight(1f), painterResource(Res.drawable.ic_wallet), stringResource(Res.string.CashIn), features?.pwallet_cash_in?.enabled == true, "", callback.onClickCashIn)
                HomeWalletButtons(Modifier.weight(1f), painterResource(Res.drawable.ic_pwallet), stringResource(Res.string.sendMoneyTitle), features?.pwallet_transfer?.enabled == true, "", callback.onClickSendMoney)
                HomeWalletButtons(Modifier.weight(1f), painterResource(Res.drawable.ic_scan_pay), stringResource(Res.string.pay), features?.pwallet_payment?.enabled == true, "", callback.onClickScanPay)
            }

            // Always enabled; the label is the card number, falling back to the points when the
            // number is null.
            HomeLoyaltyCardBanner(
                modifier = Modifier.fillMaxWidth(),
                isFavorite = uiState.cardState.isTnap,
                label = uiState.cardState.loyaltyCardNumber ?: uiState.cardState.loyaltyCardPoints,
                enabled = true,
                isLoading = uiState.cardState.loading,
                disableMessage = "",
                onClick = callback.onClickMembership
            )

            // Keeps only GetCarouselAdResponse elements of the content; null content stays null.
            val ads = uiState.carouselState.content?.filterIsInstance<GetCarouselAdResponse>()
            // A tapped ad is looked up by equality in the same filtered list: the third ad gives
            // index 2, sent as "2" and turned back into campaignId 2 by the stateful layer. An ad
            // not found gives -1, and then nothing is sent.
            PromoCarousel(
                modifier = Modifier.fillMaxWidth(),
                isLoading = uiState.carouselState.loading,
                campaignAds = ads,
                errorMessage = uiState.carouselState.error,
                onClickPromo = { ad -> ads?.indexOf(ad)?.takeIf { it >= 0 }?.let { callback.onClickPromoCarousel(it.toString()) } },
                onRetry = callback.onClickRefreshCarousel
            )

            // Shopping: delivery, pick-up, self-checkout (with its cart's count) and the flash deals; the
            // active cart's mode offers to go on with it.
            // The buttons weight their two parts, so the row gives them the height their content needs
            Row(Modifier.height(IntrinsicSize.Max), horizontalArrangement = Arrangement.spacedBy(AppColors.padding)) {
                // isAvailable is true only when an item cart is enabled and its type is delivery;
                // cartType holds one mode, so at most one shopping entry is marked.
                HomeShopOnlineButton(
                    modifier = Modifier.weight(1f),
                    label = AddressModel.DeliveryOption.label,
                    caption = stringResource(Res.string.shop_now),
                    foreground = painterResource(Res.drawable.ic_delivery),
                    background = painterResource(Res.drawable.ic_shopping_background),
                    enabled = features?.delivery?.enabled == true,
                    isAvailable = uiState.enableItemCart && uiState.cartType == AddressModel.DeliveryOption,
                    onClick = callback.onClickDelivery
                )
                HomeShopOnlineButton(
                    modifier = Modifier.weight(1f),
                    label = AddressModel.PickUpOption.label,
                    caption = stringResource(Res.string.shop_now),
                    foreground = painterResource(Res.drawable.ic_pickup),
                    background = painterResource(Res.drawable.ic_shopping_background),
                    enabled = features?.pick_up?.enabled == true,
                    isAvailable = uiState.enableItemCart && uiState.cartType == AddressModel.PickUpOption,
                    onClick = callback.onClickPickUp
                )
            }
            // Needs both the self-checkout notice flag in the state and the remote feature flag;
            // isFavorite marks the active cart's mode as the online buttons do, and count shows
            // itemCartItemCount.
            HomeSelfCheckoutBanner(
                modifier = Modifier.fillMaxWidth(),
                enabled = uiState.selfCheckoutNoticeEnabled && features?.self_checkout?.enabled == true,
                disableMessage = "",
                isFavorite = uiState.enableItemCart && uiState.cartType == AddressModel.SelfCheckoutOption,
                count = uiState.itemCartItemCount,
                onClick = callback.onClickSelfCheckout
            )
            // flashDealsList is cast to List<ProductItem?>? with no run-time check of its
            // elements, hence the suppression; its items have to be ProductItem or null. The whole
            // banner takes the tap through its modifier and is always enabled.
            @Suppress("UNCHECKED_CAST")
            HomeFlashDealsBanner(
                modifier = Modifier.clickable(onClick = callback.onClickFlashDeals),
                enabled = true,
                items = uiState.flashDealsList as List<ProductItem?>?
            )

            // The three services share the shopping icon and differ only in title, flag and
            // callback; a missing flag leaves the button disabled.
            HomeServicesButtons(Modifier.fillMaxWidth(), stringResource(Res.string.titleBillsPayment), painterResource(Res.drawable.ic_shopping), features?.bills_pay?.enabled == true, onClick = callback.onClickPayBills)
            HomeServicesButtons(Modifier.fillMaxWidth(), stringResource(Res.string.JaldeTia), painterResource(Res.drawable.ic_shopping), features?.buy_load?.enabled == true, onClick = callback.onClickJaldeTia)
            HomeServicesButtons(Modifier.fillMaxWidth(), stringResource(Res.string.pure_treats), painterResource(Res.drawable.ic_shopping), features?.pure_treats?.enabled == true, onClick = callback.onClickPureTreats)

            // A screen-level error is drawn inline in the column and is given the pull-to-refresh
            // callback.
            uiState.errorMessage?.let { showError(it, callback.onRefreshHomeScreen) }

            // Every footer link comes from footerCallbacks: the social links go through the view
            // model, the certificates through a local dialog, and the policies through routes.
            HomeScreenFooter(
                versionName = versionName,
                onClickTermsAndConditions = callback.footerCallbacks.onClickTermsAndConditions,
                onClickPrivacyPolicy = callback.footerCallbacks.onClickPrivacyPolicy,
                onClickTikTok = callback.footerCallbacks.onClickTiktok,
                onClickYoutube = callback.footerCallbacks.onClickYoutube,
                onClickFacebook = callback.footerCallbacks.onClickFacebook,
                onClickCertificates = callback.footerCallbacks.onClickCertificates
            )
        }
    }
}
