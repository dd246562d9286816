/*
 * Holds ready-made composable lambdas that each wrap a private composable, so callers can pass
 * pieces of the home screen as slot content. One lambda draws a padded divider inside a lazy list
 * item and another draws a tinted loan icon. The private home and price lambdas render HomeScreen
 * and PriceSectionContent with fixed inputs, where every callback either is an empty block or
 * forwards to one of the empty handlers at the end.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import resources.DrawableResources
import app.resources.Resources2
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse
import model.BalanceLabel
import org.jetbrains.compose.resources.painterResource
import theme.horizontalPadding

/**
 * Shared composable lambdas used by the home screen.
 */
object HomeScreenComposables {
    /**
     * Full-width horizontal divider with horizontal padding, shown as a list item.
     */
    @Composable
    private fun CarouselItem(
    ) {
        // Padding is applied before fillMaxWidth, so the line fills the width left after the
        // horizontal inset rather than the full row.
        HorizontalDivider(modifier = Modifier.padding(horizontal = horizontalPadding).fillMaxWidth())
    }

    /**
     * Has LazyItemScope as its receiver, so it can only be invoked from inside a lazy list's item
     * block.
     */
    val carouselItemContent: @Composable LazyItemScope.() -> Unit = {
        CarouselItem()
    }

    /**
     * Shows the loan drawable icon tinted with the theme's onSurface color.
     */
    @Composable
    private fun HomeHeaderIcon(
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative, and
        // the tint replaces the drawable's own colors.
        Icon(
            painter = painterResource(DrawableResources.getLoan(Resources2.Drawables)),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    val iconContent: @Composable () -> Unit = {
        HomeHeaderIcon()
    }

    /**
     * Renders [HomeScreen] with no-op callbacks and a default [HomeUiState].
     */
    @Composable
    private fun HomeScreenContent(
    ) {
        // The ad click and ad visibility lambdas forward their argument to private handlers, while
        // every other callback, including the footer ones, is an empty block; the state comes from
        // HomeUiState's default constructor.
        HomeScreen(
            callback = HomeCallback(
                onClickDelivery = { },
                onClickCashIn = { },
                onClickCallWhatsapp = { },
                onClickItemCart = { },
                onClickSendMoney = { },
                onClickPromoCarousel = { },
                onClickCarouselAd = { response -> handleCarouselAd(response) },
                onClickPayBills = { },
                onClickDonate = { },
                onClickPickUp = { },
                onBackPressed = { },
                onRefreshHomeScreen = { },
                onClickTransactionHistory = { },
                onClickMembership = { },
                onClickRefreshCarousel = { },
                onToggleAdVisibility = { show -> handleAdToggle(show) },
                onClickNotifications = { },
                onClickProfile = { },
                footerCallbacks = HomeFooterCallback(
                    onClickTiktok = { },
                    onClickPrivacyPolicy = { },
                    onClickTermsAndConditions = { },
                    onClickCertificates = { },
                    onClickFacebook = { },
                    onClickYoutube = { }
                ),
                onClickSelfCheckout = { }
            ),
            uiState = HomeUiState()
        )
    }

    private val homeContent: @Composable () -> Unit = {
        HomeScreenContent()
    }

    /**
     * Arguments are positional, so their meaning depends on PriceSectionContent's parameter order:
     * a fixed amount of 300.00, the default balance label, several boolean flags, the show-balance
     * toggle and three empty callbacks.
     */
    private val priceContent: @Composable () -> Unit = {
        val showBalance = { value: Boolean ->
            handlePriceToggle(value)
        }
        PriceSectionContent(
            Modifier,
            "300.00",
            false,
            null,
            BalanceLabel.Default.value,
            false,
            true,
            true,
            true,
            showBalance,
            { },
            { },
            { }
        )
    }

    /** No-op carousel ad handler. */
    private fun handleCarouselAd(response: GetCarouselAdResponse?) { /* no-op */ }

    /** No-op ad visibility toggle. */
    private fun handleAdToggle(show: Boolean) { /* no-op */ }

    /** No-op price visibility toggle. */
    private fun handlePriceToggle(show: Boolean) { /* no-op */ }
}
