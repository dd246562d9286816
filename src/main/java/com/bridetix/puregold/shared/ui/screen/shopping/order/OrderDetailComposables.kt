/*
 * Provides composable pieces for the order detail screen and private preview renderers that feed
 * it fixed sample data. The title and error pieces extend LazyItemScope, so they are called from a
 * lazy list's item blocks, while the two icons can be used anywhere. The preview renderers pass
 * hard-coded status lists, payment values and empty handlers into OrderDetailContent,
 * OrderItemsList, OrderDetailHeader and OrderSummary. Only renderStateToggle keeps its own state:
 * an expanded flag that OrderDetailHeader reads and changes through onToggle.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.order

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.bridetix.puregold.shared.global.data.model.response.shopping.OrderedItem
import com.bridetix.puregold.shared.ui.components.TextLabelMedium
import com.bridetix.puregold.shared.ui.components.LoadingError
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.ic_pay_in_store
import resources.ic_payment_option
import resources.order_items_title
import resources.order_summary_title
import theme.rowTopSpacing
import theme.sectionTopSpacing
import theme.space20
import app.checkout.OrderStatus
import app.checkout.PaymentMethod

// Composable content used by the order detail screen and its previews.
object OrderDetailComposables {

    @Composable
    fun LazyItemScope.renderItemsTitle() {
        // Top padding is applied before horizontal padding, so the title sits sectionTopSpacing
        // below the previous section and space20 in from each side.
        TextLabelMedium(
            Modifier.padding(top = sectionTopSpacing).padding(horizontal = space20),
            stringResource(Res.string.order_items_title),
            FontWeight.SemiBold,
            MaterialTheme.colorScheme.onBackground
        )
    }

    @Composable
    fun LazyItemScope.renderLoadingErrorItem(index: Int) {
        // Each call renders the same error row with the horizontal inset used by the other items.
        LoadingError(Modifier.padding(horizontal = space20))
    }

    @Composable
    fun LazyItemScope.renderSummaryTitle() {
        // The row only centres its child vertically, and the label's weight(1f) makes it take the
        // row's full remaining width.
        Row(
            modifier = Modifier.padding(top = rowTopSpacing).padding(horizontal = space20),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextLabelMedium(
                Modifier.weight(1f),
                stringResource(Res.string.order_summary_title),
                FontWeight.SemiBold,
                MaterialTheme.colorScheme.onBackground
            )
        }
    }

    @Composable
    fun renderLabelIcon() {
        // With a null contentDescription, accessibility services treat the icon as decorative. It
        // is tinted onSurface, which sets it apart from the primary-tinted option icon.
        Icon(
            painter = painterResource(Res.drawable.ic_pay_in_store),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

    @Composable
    fun renderOptionIcon() {
        Icon(
            painter = painterResource(Res.drawable.ic_payment_option),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Combines empty handler references with a default OrderDetailState, so the full content
     * renders in its initial state and no tap has any effect.
     */
    @Composable
    private fun renderCallbackForm() {
        OrderDetailContent(
            OrderDetailCallback(
                onBackPressed = ::onBackPressed,
                onClickQRCode = ::onClickQRCode,
                onClickRetry = ::onClickRetry,
                onRefresh = ::onRefresh,
                onClickItem = ::onClickItem,
                onClickReOrder = ::onClickReOrder,
                onClickPayOrder = ::onClickPayOrder,
                onClickCancelOrder = ::onClickCancelOrder,
                onClickOrderComplete = ::onClickOrderComplete,
                onSelectCancellationReason = ::onSelectCancellationReason,
                onEnterRemarks = ::onEnterRemarks,
                onClickBackToDashboard = ::onClickBackToDashboard
            ),
            OrderDetailState()
        )
    }

    /**
     * This and each handler below have empty bodies, which leaves the preview content inert
     * whatever the user taps.
     */
    private fun onClickQRCode() {

    }

    private fun onClickRetry() {

    }

    private fun onRefresh() {

    }

    private fun onClickItem(item: OrderedItem) {

    }

    private fun onClickReOrder() {

    }

    private fun onClickPayOrder() {

    }

    private fun onClickCancelOrder() {

    }

    private fun onClickOrderComplete() {

    }

    private fun onSelectCancellationReason(selected: String) {

    }

    private fun onEnterRemarks(selected: String) {

    }

    private fun onClickBackToDashboard() {

    }

    private fun onBackPressed() {

    }

    @Composable
    private fun renderOptionList() {
        // The list holds every status from ORDER_INITIATED to CANCELLED with PAYMENT_PROCESSING as current, so
        // entries before, at and after the current step all appear at once.
        OrderItemsList(
            modifier = Modifier,
            items = listOf(
                OrderStatus.ORDER_INITIATED,
                OrderStatus.ORDER_PLACED,
                OrderStatus.PAYMENT_PROCESSING,
                OrderStatus.PACKING,
                OrderStatus.READY_FOR_PICK_UP,
                OrderStatus.OUT_FOR_DELIVERY,
                OrderStatus.COMPLETING_ORDER,
                OrderStatus.COMPLETED,
                OrderStatus.CANCELLED
            ),
            current = OrderStatus.PAYMENT_PROCESSING
        )
    }

    @Composable
    private fun renderStateToggle() {
        // Because of remember, the flag survives recomposition. It starts collapsed and resets to
        // false whenever this content leaves and re-enters composition.
        var isExpanded by remember { mutableStateOf(false) }
        // The header does not hold its own expanded state. It asks for changes through onToggle,
        // and writing the value back here triggers recomposition with the new flag, while skipping
        // that write would leave it collapsed.
        OrderDetailHeader(
            modifier = Modifier,
            items = listOf(
                OrderStatus.ORDER_INITIATED,
                OrderStatus.ORDER_PLACED,
                OrderStatus.PAYMENT_PROCESSING,
                OrderStatus.PACKING,
                OrderStatus.READY_FOR_PICK_UP,
                OrderStatus.OUT_FOR_DELIVERY,
                OrderStatus.COMPLETING_ORDER,
                OrderStatus.COMPLETED,
                OrderStatus.CANCELLED
            ),
            current = OrderStatus.PAYMENT_PROCESSING,
            isExpanded = isExpanded,
            onToggle = { isExpanded = it }
        )
    }

    @Composable
    private fun renderRangeSlider() {
        // Passes the COD method's label and the PAYMENT_PROCESSING status's value, not the enum
        // constants, along with fixed min and max sample bounds.
        OrderSummary(
            PaymentMethod.COD.label,
            OrderStatus.PAYMENT_PROCESSING.value,
            min = 4000.0,
            max = 7000.0
        )
    }

}
