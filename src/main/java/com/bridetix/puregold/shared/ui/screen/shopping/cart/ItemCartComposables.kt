/*
 * Exposes ready-made composable lambdas as properties of a single object, each one wrapping a
 * small private composable: tinted or untinted icons, tooltip content, a list-item placeholder,
 * and sample renderings of the cart screen, row, quantity dialog, total bar and action button. The
 * tooltip lambdas nest a private label lambda inside PlainTooltip. The sample composables build
 * fixed state, such as an ItemCartDetail or an ItemCartUiState, and route every event to the empty
 * handlers declared at the top of the object.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.cart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.A0_2
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.runtime.Composable
import resources.Drawables
import resources.arrowLeft
import resources.barcode
import resources.delete
import resources.icScanBarcode
import com.bridetix.puregold.cache.ItemCartDetail
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import org.jetbrains.compose.resources.painterResource

// Composable lambdas shared by the item cart screen and its previews.
object ItemCartComposables {
    /**
     * Every handler below has an empty body, so any click, quantity or barcode event passed to
     * them is dropped.
     */
    private fun onProductClick(product: ItemCartDetail) {}
    private fun onSelectClick() {}
    private fun onEditClick() {}
    private fun onDeleteClick() {}
    private fun onFavoriteClick() {}
    private fun onProductDelete(product: ItemCartDetail) {}
    private fun onQuantityChange(product: ItemCartDetail, quantity: Int) {}
    private fun onQuantityUpdate(product: ItemCartDetail, quantity: Int, index: Int) {}
    private fun onItemSelect(product: ItemCartDetail, index: Int) {}
    private fun onIncrementClick() {}
    private fun onDecrementClick() {}
    private fun onRemoveClick() {}
    private fun onCheckoutClick() {}
    private fun onBarcodeEntered(barcode: String) {}
    private fun onScanClick() {}
    private fun onInfoClick() {}
    private fun onAddClick() {}
    private fun onConfirmClick() {}
    private fun onClearClick() {}
    private fun onPromoClick() {}
    private fun onDiscountClick() {}
    private fun onQuantityPicked(quantity: Int) {}
    private fun onQuantityTapped(quantity: Int) {}
    private fun onQuantityClick() {}
    private fun onHelpClick() {}
    private fun onSettingsClick() {}
    private fun onAddToCart() {}
    private fun onPayClick() {}
    private fun onBackClick() {}

    /**
     * Delegates to ItemCartListPlaceholder so that the itemsPlaceholder lambda can call it without
     * adding a scope receiver.
     */
    @Composable
    private fun ItemsPlaceholder() {
        ItemCartListPlaceholder()
    }

    @Composable
    private fun TooltipLabel() {
        TextLabelLarge(text = "Tap to enter barcode")
    }

    @Composable
    private fun ScanHint() {
        TextLabelLarge(text = "Tap to Scan")
    }

    @Composable
    private fun SubtitleIcon() {
        // A null contentDescription marks the icon as decorative, so accessibility services do not
        // announce it; the same holds for the other icons here.
        Icon(
            painter = painterResource(Drawables.icScanBarcode),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.I()
        )
    }

    @Composable
    private fun PriceIcon() {
        Icon(
            painter = painterResource(Drawables.delete),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.q()
        )
    }

    @Composable
    private fun LeadingIcon() {
        // No tint is passed, so Icon falls back to its default tint taken from the surrounding
        // content color.
        Icon(
            painter = painterResource(Drawables.arrowLeft),
            contentDescription = null
        )
    }

    @Composable
    private fun BarcodeIcon() {
        Icon(
            painter = painterResource(Drawables.barcode),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.z()
        )
    }

    @Composable
    private fun ItemCard() {
        // Only cartType and storeName are supplied; every other ItemCartUiState field keeps its
        // default.
        val state = ItemCartUiState(
            cartType = Q3.k_2.a_2.d.c(),
            storeName = "Example Grocer Main"
        )
        // Each ItemCartCallback slot points at an empty handler, so tapping anywhere in this
        // rendering changes nothing.
        val callbacks = ItemCartCallback(
            onSelectClick = ::onSelectClick,
            onEditClick = ::onEditClick,
            onDeleteClick = ::onDeleteClick,
            onFavoriteClick = ::onFavoriteClick,
            onProductClick = ::onProductClick,
            onProductDelete = ::onProductDelete,
            onQuantityChange = ::onQuantityChange,
            onQuantityUpdate = ::onQuantityUpdate,
            onItemSelect = ::onItemSelect,
            onIncrementClick = ::onIncrementClick,
            onDecrementClick = ::onDecrementClick,
            onRemoveClick = ::onRemoveClick,
            onCheckoutClick = ::onCheckoutClick,
            onBarcodeEntered = ::onBarcodeEntered,
            onScanClick = ::onScanClick,
            onInfoClick = ::onInfoClick,
            onAddClick = ::onAddClick,
            onConfirmClick = ::onConfirmClick,
            onClearClick = ::onClearClick
        )
        ItemCartScreen(
            uiState = state,
            barcodeList = emptyList(),
            callback = callbacks
        )
    }

    @Composable
    private fun Button() {
        ItemCartActionButton(onClick = ::onBackClick)
    }

    @Composable
    private fun SampleItem() {
        // The constructor is called positionally, so the order of these values must follow
        // ItemCartDetail's parameter order. For example, 10.25 goes in the only Double slot, and
        // 5L and 51L go in the two Long slots.
        val item = ItemCartDetail(
            "123456",
            "1234567",
            "12345678",
            "",
            "Sample Item",
            10.25,
            5L,
            51L,
            ""
        )
        ItemCartRow(
            item = item,
            isSelected = false,
            onHelpClick = ::onHelpClick,
            onSettingsClick = ::onSettingsClick,
            onQuantityPicked = ::onQuantityPicked,
            onAddToCart = ::onAddToCart,
            onPayClick = ::onPayClick
        )
    }

    @Composable
    private fun QuantityRow() {
        ItemCartQuantityDialog(
            quantity = 10,
            onQuantityTapped = ::onQuantityTapped,
            onQuantityClick = ::onQuantityClick
        )
    }

    @Composable
    private fun Total() {
        // totalPrice is a String, so "18,000" reaches the bar as already formatted text rather
        // than as a number.
        ItemCartTotalBar(
            totalItems = 10,
            totalPrice = "18,000",
            onDiscountClick = ::onDiscountClick,
            onPromoClick = ::onPromoClick
        )
    }

    /**
     * The lambda reads enterBarcodeLabel when it is invoked, not when the object is built.
     * Declaring that label later in the object is therefore harmless, as long as the tooltip is
     * not composed during initialization. scanTooltip and scanLabel rely on the same rule.
     */
    val enterBarcodeTooltip: @Composable A0_2.() -> Unit = {
        PlainTooltip(content = enterBarcodeLabel)
    }
    /**
     * The Int item index is ignored, so every lazy-list slot that uses this lambda shows the
     * identical placeholder.
     */
    val itemsPlaceholder: @Composable LazyItemScope.(Int) -> Unit = {
        ItemsPlaceholder()
    }
    val leadingIcon: @Composable () -> Unit = {
        LeadingIcon()
    }
    private val sampleItemPreview: @Composable () -> Unit = {
        SampleItem()
    }
    private val scanLabel: @Composable () -> Unit = {
        ScanHint()
    }
    val priceIcon: @Composable () -> Unit = {
        PriceIcon()
    }
    private val enterBarcodeLabel: @Composable () -> Unit = {
        TooltipLabel()
    }
    private val quantityRowPreview: @Composable () -> Unit = {
        QuantityRow()
    }
    private val buttonPreview: @Composable () -> Unit = {
        Button()
    }
    val scanTooltip: @Composable A0_2.() -> Unit = {
        PlainTooltip(content = scanLabel)
    }
    val subtitleIcon: @Composable () -> Unit = {
        SubtitleIcon()
    }
    val barcodeIcon: @Composable () -> Unit = {
        BarcodeIcon()
    }
    private val itemCardPreview: @Composable () -> Unit = {
        ItemCard()
    }
    private val totalPreview: @Composable () -> Unit = {
        Total()
    }
}
