/*
 * Holds the checkout screen's fixed composable lambdas and preview entry points in one object.
 * Each lambda is built once, when the object is initialized, so callers get the same instance on
 * every recomposition instead of a new lambda each time. The LazyItemScope lambdas are list rows,
 * such as a loading placeholder, section titles and a spacer. The plain lambdas are a banner, an
 * icon and previews that call the render functions with sample data and empty callbacks.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.AppliedPromotion
import com.bridetix.puregold.shared.ui.components.LoadingItemPlaceholder
import com.bridetix.puregold.shared.ui.components.TextTitleSmall
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.checkout.PaymentMethod
import payment.PaymentMethodStatus
import resources.Res
import resources.ic_round_refresh
import resources.order_items
import resources.order_summary
import resources.pick_up_schedule
import theme.AppColors

/**
 * Internal, so these shared instances stay within the module; being an object, each val is
 * initialized once and never reassigned.
 */
internal object CheckoutComposableSingletons {
    /**
     * Matches the (index) content signature of a lazy items(count) block; the index is ignored, so
     * every loading row draws the same placeholder.
     */
    val loadingItems: @Composable LazyItemScope.(Int) -> Unit = {
        LoadingItemPlaceholder()
    }

    /**
     * The title string is resolved inside the lambda, so it follows the current locale at
     * composition time rather than when the object is created.
     */
    val orderItemsTitle: @Composable LazyItemScope.() -> Unit = {
        TextTitleSmall(
            modifier = Modifier.padding(top = AppColors.titleTopPadding, bottom = AppColors.titleBottomPadding),
            text = stringResource(Res.string.order_items)
        )
    }

    /**
     * Same padding as orderItemsTitle, so both section headings line up; change the two together.
     */
    val orderSummaryTitle: @Composable LazyItemScope.() -> Unit = {
        TextTitleSmall(
            modifier = Modifier.padding(top = AppColors.titleTopPadding, bottom = AppColors.titleBottomPadding),
            text = stringResource(Res.string.order_summary)
        )
    }

    /**
     * A LazyItemScope row holding only vertical space, used to separate checkout sections inside
     * the lazy list.
     */
    val sectionSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(AppColors.sectionSpacing))
    }

    /**
     * The background is clipped to the rounded shape before padding is applied, so the padding
     * sits inside the colored area and the text is kept off its edges.
     */
    val advisoryBanner: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(AppColors.cornerRadius))
                .padding(AppColors.horizontalPadding, AppColors.verticalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextTitleSmall(text = "Sally's Advisory")
        }
    }

    /**
     * contentDescription is null, so accessibility services treat the icon as decorative; any
     * clickable element that wraps it must supply its own label.
     */
    val refreshIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_round_refresh),
            contentDescription = null
        )
    }

    // Preview content with sample data
    val checkoutPanelPreview: @Composable () -> Unit = {
        renderPanel(
            callback = CheckoutCallback(
                onBackPressed = {},
                onClickItem = {},
                onClickScheduleSelection = {},
                onSelectScheduleDateTime = { _, _, _ -> },
                onClickPaymentMethod = {},
                onSelectPaymentMethod = { _, _ -> },
                onClickEnterInstruction = {},
                onSetInstructions = {},
                onClickSelectVoucher = {},
                onEnableSeniorIdDiscount = {},
                onEnablePwdIdDiscount = {},
                onClickApplyVoucher = {},
                onClickApplyPoints = {},
                onClickPlaceOrder = {},
                onClickTermsAndConditions = {}
            ),
            state = CheckoutUIState()
        )
    }

    /**
     * Builds one response per PaymentMethod and preselects cash on delivery, so the list renders
     * with a selected item and the Available status.
     */
    val paymentMethodListPreview: @Composable () -> Unit = {
        val cash = PaymentMethod.COD
        val card = PaymentMethod.Card
        val eWallet = PaymentMethod.PWallet
        renderPaymentMethodList(
            listOf(
                GetPaymentMethodResponse(cash.code.toInt(), cash.apiValue, cash.label),
                GetPaymentMethodResponse(card.code.toInt(), card.apiValue, card.label),
                GetPaymentMethodResponse(eWallet.code.toInt(), eWallet.apiValue, eWallet.label)
            ),
            cash.code,
            PaymentMethodStatus.Available,
            null,
            false,
            false,
            {},
            {},
            { _, _ -> }
        )
    }

    /**
     * Passes an empty slot list and nulls for both selections, which previews the list with no
     * slots and nothing chosen. All arguments are positional, so their order must match
     * renderTimeslotList's parameters.
     */
    val timeslotListPreview: @Composable () -> Unit = {
        renderTimeslotList(
            emptyList(),
            null,
            null,
            stringResource(Res.string.pick_up_schedule),
            false,
            false,
            {},
            {},
            { _, _, _ -> }
        )
    }

    /**
     * Both discount flags are true and the change handlers do nothing, so toggling in the preview
     * leaves both switches on.
     */
    val instructionsSectionPreview: @Composable () -> Unit = {
        renderInstructionsSection(
            modifier = Modifier,
            isEnableSeniorIdDiscount = true,
            isEnablePwdIdDiscount = true,
            onEnableSeniorIdDiscountChange = {},
            onEnablePwdIdDiscountChange = {}
        )
    }

    /**
     * Amounts go in as a mix of strings and doubles in positional order; a swapped argument still
     * compiles whenever two neighbouring parameters share a type, so check against
     * renderOrderSummary when editing.
     */
    val orderSummaryPreview: @Composable () -> Unit = {
        renderOrderSummary(
            "560.25",
            0.0,
            120.0,
            listOf(
                AppliedPromotion(120.0, "Hakot Free Shipping"),
                AppliedPromotion(50.0, "Nestle Promo"),
                AppliedPromotion(70.0, "6.6 Hakot Day Promo")
            ),
            null,
            null,
            "0.0",
            null,
            "730.25"
        )
    }

    /**
     * Both action handlers are no-ops, so taps in the preview have no effect.
     */
    val deliveryAdvisoryPreview: @Composable () -> Unit = {
        renderDeliveryAdvisory(
            onClickPrimaryActionButton = {},
            onClickSecondaryActionButton = {}
        )
    }

    /**
     * Uses a fixed error message and an empty retry handler to preview the error state.
     */
    val detailSelectionErrorPreview: @Composable () -> Unit = {
        CheckoutDetailSelectionErrorWithState(
            modifier = Modifier,
            errorMessage = "Something went wrong",
            onClickRetry = {}
        )
    }
}
