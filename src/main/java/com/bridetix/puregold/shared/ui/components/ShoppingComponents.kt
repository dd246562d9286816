/*
 * Draws the shopping UI built on ProductItem: the product card with its cart controls, the dialogs
 * for quantity, order type and item details, and the store card. ProductCard is the single card
 * implementation; ProductItemCard and CategoryItemCard only translate their parameter names and
 * defaults onto it. The cards hold no cart data: the quantity comes in and every change goes out
 * through callbacks. The exception is the add dialog, which keeps its own count until confirm
 * hands it out. Optional inputs offered under several names are resolved by taking the first
 * non-null one.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import coil3.compose.AsyncImage
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.add_to_cart
import resources.buttonCancel
import resources.buttonClose
import theme.AppColors

/**
 * The name falls back from itemDescription to description to title, and is empty if all are null.
 * The cards and the dialog title all use it.
 */
private fun ProductItem.displayName(): String = itemDescription ?: description ?: title.orEmpty()

/**
 * A product of a grid: its image, name and price; tapping it opens it. With nothing in the cart it
 * shows an add button, else the quantity between minus and plus; minus at one removes the item.
 */
@Composable
fun ProductCard(
    modifier: Modifier = Modifier,
    item: ProductItem? = null,
    product: ProductItem? = null,
    enabled: Boolean = true,
    onItemClick: ((ProductItem) -> Unit)? = null,
    onClick: ((ProductItem) -> Unit)? = null,
    cartQuantity: Int? = null,
    onAddToCart: () -> Unit = {},
    onIncreaseQuantity: () -> Unit = {},
    onDecreaseQuantity: () -> Unit = {},
    onRemoveFromCart: () -> Unit = {},
) {
    // With neither item nor product the function returns before drawing anything, so the card
    // takes no space.
    val shown = item ?: product ?: return
    // A tap runs onItemClick if set, else onClick, and does nothing when both are null. enabled
    // false blocks the tap as well as the cart buttons.
    Card(modifier = modifier.padding(AppColors.spacingSmall).clickable(enabled = enabled) { (onItemClick ?: onClick)?.invoke(shown) }) {
        Column(modifier = Modifier.padding(AppColors.spacingSmall)) {
            // imageUrl is used when set, otherwise image.
            AsyncImage(
                model = shown.imageUrl ?: shown.image,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(AppColors.imageSize()),
            )
            Text(text = shown.displayName(), maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
            // The price is shown as the peso sign followed by the raw price text. A null price
            // leaves only the sign.
            Text(text = "₱${shown.price.orEmpty()}", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
            // A null cartQuantity counts as zero, and any count of zero or less shows the add
            // button.
            val quantity = cartQuantity ?: 0
            if (quantity <= 0) {
                OutlinedButton(onClick = onAddToCart, enabled = enabled, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(Res.string.add_to_cart))
                }
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Minus picks its callback by count. At 3 it calls onDecreaseQuantity; at 1 it
                    // calls onRemoveFromCart. The caller therefore never gets a decrease that
                    // would reach zero.
                    TextButton(onClick = if (quantity > 1) onDecreaseQuantity else onRemoveFromCart, enabled = enabled) { Text("−") }
                    Text(text = quantity.toString(), fontWeight = FontWeight.Bold)
                    TextButton(onClick = onIncreaseQuantity, enabled = enabled) { Text("+") }
                }
            }
        }
    }
}

@Composable
fun ProductItemCard(
    modifier: Modifier = Modifier,
    inPreviewMode: Boolean = false,
    productItem: ProductItem? = null,
    enabled: Boolean = true,
    onClickProductItem: ((ProductItem) -> Unit)? = null,
    quantity: Int? = null,
    onClickAddCart: (() -> Unit)? = null,
    onClickAddItem: (() -> Unit)? = null,
    onClickReduceItem: (() -> Unit)? = null,
    onClickRemoveItemOnCart: (() -> Unit)? = null,
    product: ProductItem? = null,
    onClick: ((ProductItem) -> Unit)? = null,
    cartQuantity: Int? = null,
    onAddToCart: (() -> Unit)? = null,
    onAddQuantity: (() -> Unit)? = null,
    onMinusQuantity: (() -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
) {
    // Each pair of alternative parameters resolves to the first non-null one, and a missing
    // callback becomes an empty lambda. Preview mode turns the whole card off, taps and cart
    // buttons alike.
    ProductCard(
        modifier = modifier,
        item = productItem ?: product,
        enabled = enabled && !inPreviewMode,
        onItemClick = onClickProductItem ?: onClick,
        cartQuantity = quantity ?: cartQuantity,
        onAddToCart = onClickAddCart ?: onAddToCart ?: {},
        onIncreaseQuantity = onClickAddItem ?: onAddQuantity ?: {},
        onDecreaseQuantity = onClickReduceItem ?: onMinusQuantity ?: {},
        onRemoveFromCart = onClickRemoveItemOnCart ?: onDelete ?: {},
    )
}

@Composable
fun CategoryItemCard(
    onLongClicked: (ProductItem) -> Unit,
    item: ProductItem,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    quantity: Int? = null,
    onClickAddToCart: () -> Unit,
    onClickAddCartItem: () -> Unit,
    onClickReduceCartItem: () -> Unit,
    onClickRemoveCartItem: () -> Unit,
) {
    // Passes the arguments straight to ProductCard; the card's tap runs onLongClicked.
    ProductCard(
        modifier = modifier,
        item = item,
        enabled = enabled,
        onItemClick = onLongClicked,
        cartQuantity = quantity,
        onAddToCart = onClickAddToCart,
        onIncreaseQuantity = onClickAddCartItem,
        onDecreaseQuantity = onClickReduceCartItem,
        onRemoveFromCart = onClickRemoveCartItem,
    )
}

/**
 * How many of a product to add: starts at one, never below one nor above the product's
 * maximum when it has one; the add button passes the product and the quantity on.
 */
@Composable
fun DialogAddToCart(
    product: ProductItem? = null,
    callback: ((ProductItem, Int) -> Unit)? = null,
    onDismiss: () -> Unit,
    state: ProductItem? = null,
    onClickAddToCart: ((ProductItem, Int) -> Unit)? = null,
    onAddToCart: ((ProductItem, Int) -> Unit)? = null,
    onConfirm: ((ProductItem, Int) -> Unit)? = null,
) {
    // Returns without showing a dialog when neither product nor state is set.
    val shown = product ?: state ?: return
    // maxQuantity wins over maxQty. Null in both means there is no upper bound.
    val max = shown.maxQuantity ?: shown.maxQty
    // Keyed on the product, so a different product starts again at one while the same product
    // keeps its count across recompositions.
    var quantity by remember(shown) { mutableIntStateOf(1) }
    // Only the first non-null of the four callbacks is used. With none, confirm does nothing.
    val add = callback ?: onClickAddToCart ?: onAddToCart ?: onConfirm
    // Confirm only passes the product and the count on. It does not call onDismiss, so closing the
    // dialog after adding is left to the caller.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(shown.displayName()) },
        text = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Minus stops at one and plus stops at max. With max 3 the count goes 1, 2, 3 and
                // then plus is disabled. A max below two keeps the count at one.
                TextButton(onClick = { quantity-- }, enabled = quantity > 1) { Text("−") }
                Text(text = quantity.toString(), fontWeight = FontWeight.Bold)
                TextButton(onClick = { quantity++ }, enabled = max == null || quantity < max) { Text("+") }
            }
        },
        confirmButton = { TextButton(onClick = { add?.invoke(shown, quantity) }) { Text(stringResource(Res.string.add_to_cart)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(Res.string.buttonCancel)) } },
    )
}

/** Delivery or pick-up: each button runs its action when that way of ordering is open. */
@Composable
fun DialogSelectOrderType(
    onDismiss: () -> Unit,
    onClickDelivery: () -> Unit,
    enableDelivery: Boolean,
    enablePickUp: Boolean,
    onClickPickUp: () -> Unit,
) {
    // Delivery sits in the confirm slot and pick-up in the dismiss slot. A disabled option's
    // button ignores taps, and onDismiss runs only on a back press or a tap outside the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Select order type") },
        confirmButton = { TextButton(onClick = onClickDelivery, enabled = enableDelivery) { Text("Delivery") } },
        dismissButton = { TextButton(onClick = onClickPickUp, enabled = enablePickUp) { Text("Pick-up") } },
    )
}

/** An item of the cart in full: its image, description and codes. */
@Composable
fun ItemDetailsDialog(description: String?, itemCode: String?, unitCode: String?, imageUrl: String?, onDismiss: () -> Unit) {
    // A null description or null codes show as empty text after their labels.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(description.orEmpty()) },
        text = {
            Column {
                AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.fillMaxWidth().height(AppColors.imageSize()))
                Text("Item code: ${itemCode.orEmpty()}")
                Text("Unit: ${unitCode.orEmpty()}")
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(Res.string.buttonClose)) } },
    )
}

/** The selected product with a quantity to add: the same chooser as DialogAddToCart. */
@Composable
fun ProductDetailsBottomSheet(product: ProductItem, onAddToCart: (ProductItem, Int) -> Unit, onDismiss: () -> Unit) =
    DialogAddToCart(product = product, callback = onAddToCart, onDismiss = onDismiss)

/**
 * A store of a list: its image (none when the URL is blank), name, address and a line on when it
 * takes orders; tapping it picks it.
 */
@Composable
fun StoreItem(
    modifier: Modifier = Modifier,
    name: String,
    address: String,
    imageUrl: String,
    schedule: String,
    onClick: () -> Unit,
) {
    // padding comes before clickable, so the margin around the card takes no tap while the whole
    // card does.
    Card(modifier = modifier.fillMaxWidth().padding(AppColors.spacingSmall).clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(AppColors.spacingSmall)) {
            // A blank URL, including one of only spaces, drops the image, so the card starts with
            // the name.
            if (imageUrl.isNotBlank()) {
                AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.fillMaxWidth().height(AppColors.imageSize()))
            }
            Text(text = name, fontWeight = FontWeight.Bold)
            Text(text = address, style = MaterialTheme.typography.bodyMedium)
            Text(text = schedule, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.primary)
        }
    }
}
