/*
 * Renders the product detail screen and connects it to ProductOverviewViewModel.
 * ProductOverviewScreen collects the view model's UI state and effects. It keeps the product
 * picked for the add-to-cart dialog in local state. It hands ProductOverviewContent a
 * ProductOverviewCallback whose lambdas call the view model or the nav controller.
 * ProductOverviewContent draws only from the state and callback it is given: a toolbar, a cart bar
 * at the bottom, a product header with prices and details, and a row of suggested products sorted
 * by ProductStockComparator.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.overview

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.ui.components.DialogAddToCart
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.MessageDialog
import com.bridetix.puregold.shared.ui.components.ProductItemCard
import com.bridetix.puregold.shared.ui.components.ProductItemShimmer
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
import dimens.borderWidth
import dimens.cornerRadiusLarge
import dimens.cornerRadiusMedium
import dimens.cornerRadiusSmall
import dimens.iconSizeMedium
import dimens.iconSizeSmall
import dimens.paddingHorizontal
import dimens.paddingLarge
import dimens.paddingMedium
import dimens.paddingSmall
import dimens.productImageSize
import dimens.spacingSmall
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.add_to_cart
import resources.barcode
import resources.ic_add
import resources.ic_cart
import resources.ic_delete
import resources.ic_discount
import resources.ic_minus
import resources.product_details
import resources.quantity
import resources.you_may_also_like
import unnamed.UrlImageView
import app.util.BalanceParser
import app.util.discountPercent
import app.util.getCartQuantity
import util.orZero
import utils.formatPrice
import utils.orFalse

/**
 * Draws the whole screen from state and reports every user action through callback, so it holds no
 * state of its own and can be previewed with a hand-built ProductOverviewUIState.
 */
@Composable
internal fun ProductOverviewContent(
    callback : ProductOverviewCallback,
    state: ProductOverviewUIState,
) {
    // A range exists whenever the two prices differ, including when only one of them is null. With
    // no product both sides are null, so there is no range.
    val hasPriceRange: Boolean = state.product?.priceFrom != state.product?.priceTo
    // priceFrom and then priceTo, each passed through BalanceParser.orZero, go to discountPercent.
    // The Int it returns feeds the "% Off" badge, and null here hides that badge.
    val priceRange: Int? = if (hasPriceRange) {
        discountPercent(
            BalanceParser.orZero(state.product?.priceFrom),
            BalanceParser.orZero(state.product?.priceTo)
        )
    } else {
        null
    }

    // The Scaffold's padding values are applied to the LazyColumn below, so the list content
    // starts below the toolbar and ends above the cart bar.
    Scaffold(
        topBar = {
            Toolbar(
                onBackPressed = {
                    callback.onBackPressed()
                },
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        },
        bottomBar = {
            // The cart bar is hidden in preview mode
            if (!state.isPreview) {
                // Clip and background come before the navigation-bar padding, so the surface
                // colour also fills the strip behind the system navigation bar while the buttons
                // sit above it.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = cornerRadiusMedium, topEnd = cornerRadiusMedium))
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                        .padding(horizontal = paddingHorizontal)
                        .padding(paddingSmall)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The border is drawn before clickable and the inner padding, so the whole
                    // bordered square, padding included, responds to taps.
                    Box(
                        modifier = Modifier
                            .padding(end = paddingSmall)
                            .border(
                                BorderStroke(borderWidth, MaterialTheme.colorScheme.primary),
                                RoundedCornerShape(cornerRadiusMedium)
                            )
                            .clickable {
                                // The product is passed along, but the screen's handler ignores it
                                // and just navigates to RouteItemCart.
                                callback.onClickItemCart(state.product)
                            }
                            .padding(paddingMedium),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(Res.drawable.ic_cart),
                            contentDescription = null,
                            modifier = Modifier.size(iconSizeMedium),
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }

                    // The bottom bar switches on this count. Any quantity above zero, for example
                    // 2, shows the stepper with "2". Zero shows the add-to-cart button instead.
                    val cartQuantity = state.cartItems.getCartQuantity(state.product).orZero()
                    if (cartQuantity > 0) {
                        // The stepper calls the reduce, remove and add callbacks. In the screen,
                        // reduce and add change the cart by one unit per tap.
                        ItemCartQuantity(
                            qty = cartQuantity,
                            maxQty = state.product?.maxQuantity.orZero(),
                            onMinus = {
                                callback.onClickReduceQuantity(state.product)
                            },
                            onDelete = {
                                callback.onClickRemoveItem(state.product)
                            },
                            onPlus = {
                                callback.onClickAddQuantity(state.product)
                            }
                        )
                    } else {
                        // This Row takes weight 1.3f while the cart icon box has no weight, so the
                        // button fills the width left beside the icon.
                        Row(
                            modifier = Modifier
                                .weight(1.3f)
                                .padding(paddingSmall)
                                .clip(RoundedCornerShape(cornerRadiusMedium))
                                .clickable {
                                    // This does not add anything yet. The screen stores the
                                    // product and opens DialogAddToCart, where the quantity is
                                    // chosen.
                                    callback.onClickAddToCart(state.product)
                                }
                                .background(MaterialTheme.colorScheme.primary)
                                .padding(paddingMedium),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(Res.drawable.ic_cart),
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.surface
                            )
                            Spacer(modifier = Modifier.width(spacingSmall))
                            TextBodyLarge(
                                text = stringResource(Res.string.add_to_cart),
                                color = MaterialTheme.colorScheme.surface,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(
                top = paddingValues.calculateTopPadding(),
                bottom = paddingValues.calculateBottomPadding()
            )
        ) {
            // The whole product header is a single lazy item, so it scrolls as one block above the
            // suggestions.
            item {
                Column(
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.onPrimary,
                            RoundedCornerShape(bottomStart = cornerRadiusLarge, bottomEnd = cornerRadiusLarge)
                        )
                        .padding(top = paddingMedium, bottom = paddingLarge),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The image uses image first, then imageUrl, and an empty string only when
                    // both are null.
                    val image = state.product?.image ?: state.product?.imageUrl ?: ""
                    // The promo violator is an image URL drawn as a banner under the product
                    // image.
                    val promoViolator = state.product?.promoViolator

                    UrlImageView(
                        modifier = Modifier
                            .padding(top = paddingMedium)
                            .size(productImageSize),
                        url = image
                    )

                    // The banner appears only when promoViolator is non-null. It is a strip six
                    // times wider than tall, with the image fitted inside it.
                    promoViolator?.let {
                        UrlImageView(
                            modifier = Modifier.aspectRatio(6f),
                            url = it,
                            contentScale = ContentScale.Fit
                        )
                    }

                    Column(
                        modifier = Modifier
                            .padding(top = paddingLarge, bottom = paddingMedium)
                            .padding(horizontal = paddingHorizontal)
                    ) {
                        // The title prefers description and falls back to itemDescription.
                        TextTitleMedium(
                            modifier = Modifier.fillMaxWidth(0.8f),
                            text = state.product?.description ?: state.product?.itemDescription ?: "",
                            fontWeight = FontWeight.Bold
                        )

                        // priceTo is shown as the main, highlighted price, and priceFrom appears
                        // under it only when the two differ.
                        TextTitleMedium(
                            modifier = Modifier
                                .padding(top = paddingMedium)
                                .fillMaxWidth(),
                            text = formatPrice(state.product?.priceTo.toString()),
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.primary
                        )

                        // The original price is struck through when it differs from the current one
                        if (hasPriceRange) {
                            TextBodyLarge(
                                modifier = Modifier.fillMaxWidth(),
                                text = formatPrice(state.product?.priceFrom.toString()),
                                fontWeight = FontWeight.Normal,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textDecoration = TextDecoration.LineThrough
                            )
                        }

                        // priceRange is non-null only when hasPriceRange is true, so the badge and
                        // the struck-through price always appear together. A value of 20 reads
                        // "20% Off".
                        priceRange?.let { percent ->
                            Row(
                                modifier = Modifier
                                    .padding(top = paddingSmall)
                                    .clip(RoundedCornerShape(cornerRadiusSmall))
                                    .background(MaterialTheme.colorScheme.secondary)
                                    .padding(horizontal = paddingMedium, vertical = 2.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(Res.drawable.ic_discount),
                                    contentDescription = null,
                                    modifier = Modifier.size(iconSizeSmall),
                                    tint = MaterialTheme.colorScheme.onPrimary
                                )
                                TextBodyLarge(
                                    modifier = Modifier.padding(start = paddingSmall),
                                    text = "$percent% Off",
                                    fontWeight = FontWeight.Bold,
                                    color = MaterialTheme.colorScheme.onPrimary
                                )
                            }
                        }

                        HorizontalDivider(
                            modifier = Modifier
                                .padding(vertical = paddingMedium)
                                .fillMaxWidth(),
                            thickness = borderWidth,
                            color = MaterialTheme.colorScheme.outlineVariant
                        )

                        TextTitleLarge(
                            modifier = Modifier
                                .padding(bottom = paddingMedium)
                                .fillMaxWidth(0.8f),
                            text = stringResource(Res.string.product_details),
                            fontWeight = FontWeight.SemiBold
                        )

                        // The details body uses description alone and falls back straight to an
                        // empty string, unlike the title above, which also tries itemDescription.
                        TextBodyLarge(
                            modifier = Modifier.fillMaxWidth(0.8f),
                            text = state.product?.description ?: ""
                        )

                        // Each detail row shows its label followed by a colon. A null barcode or
                        // sku leaves the value blank.
                        ItemDetail(
                            label = stringResource(Res.string.barcode),
                            value = state.product?.barcode
                        )

                        ItemDetail(
                            label = "Sku",
                            value = state.product?.sku
                        )
                    }
                }
            }

            // The "you may also like" heading and row are added only when the list is non-null and
            // non-empty; orFalse turns a null check into false.
            val suggestedItems = state.suggestedItems
            if ((suggestedItems?.isNotEmpty()).orFalse()) {
                item {
                    TextTitleLarge(
                        modifier = Modifier.padding(horizontal = paddingHorizontal),
                        text = stringResource(Res.string.you_may_also_like),
                        fontWeight = FontWeight.SemiBold
                    )
                }

                item {
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = paddingHorizontal)
                    ) {
                        // Five shimmer placeholders are added while suggestions load. There is no
                        // else, so they show in front of any items already in the list.
                        if (state.loadingSuggestedItems) {
                            items(5) {
                                ProductItemShimmer(
                                    modifier = Modifier.padding(paddingSmall)
                                )
                            }
                        }

                        // A sorted copy is made on each pass through this builder, putting
                        // in-stock items first. sortedWith is stable, so items keep their order
                        // within each group.
                        val sortedItems = suggestedItems?.sortedWith(ProductStockComparator())
                        // Items are addressed by index into the sorted copy, so each card's
                        // quantity and callbacks refer to the same product it displays.
                        items(sortedItems?.size.orZero()) { index ->
                            val item = sortedItems?.get(index)
                            // onClick forwards whatever product the card reports, while the cart
                            // callbacks capture this row's item directly.
                            ProductItemCard(
                                modifier = Modifier.padding(paddingSmall),
                                product = item,
                                onClick = {
                                    callback.onClickItem(it)
                                },
                                cartQuantity = state.cartItems.getCartQuantity(item),
                                onAddToCart = {
                                    callback.onClickAddToCart(item)
                                },
                                onAddQuantity = {
                                    callback.onClickAddQuantity(item)
                                },
                                onMinusQuantity = {
                                    callback.onClickReduceQuantity(item)
                                },
                                onDelete = {
                                    callback.onClickRemoveItem(item)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stateful entry point for the screen. It bridges the view model, navigation and the add-to-cart
 * dialog to the stateless ProductOverviewContent. storeCode, cardNo and pin are accepted but not
 * read in this body.
 */
@Composable
fun ProductOverviewScreen(
    navController: NavHostController,
    isPreview: Boolean = false,
    storeCode : String? = null,
    cardNo : String? = null,
    pin : String? = null,
    productOverviewViewModel: ProductOverviewViewModel = koinViewModel()
)
{
    // Delegating with collectAsState recomposes the screen on every new uiState value.
    val state by productOverviewViewModel.uiState.collectAsState()
    val uiEvent = productOverviewViewModel.effects
    // messageListener is handed to ToastEventCollector below, which shows the message of each
    // ShowToast effect.
    val toastListener = productOverviewViewModel.messageListener

    // The product whose add-to-cart dialog is open, or null when none is. It is held with remember
    // only, so it does not survive configuration changes.
    var bottomSheetDataProduct: ProductItem? by remember {
        mutableStateOf(null)
    }

    // Keyed on isPreview: a change cancels this block and runs it again. setPreview always runs
    // before effect collection starts, and collect then suspends here for as long as the flow
    // keeps running.
    LaunchedEffect(isPreview) {
        productOverviewViewModel.setPreview(isPreview)

        uiEvent.collect(ToastEventCollector(toastListener))
    }

    // Plus and minus always change the quantity by exactly 1. Tapping a suggestion only calls
    // saveProduct on the view model, with no navigation from this screen.
    ProductOverviewContent(
        callback = ProductOverviewCallback(
            onBackPressed = {
                navController.popBackStack()
            },
            onClickItemCart = {
                navController.navigate(RouteItemCart)
            },
            onClickAddToCart = { product ->
                bottomSheetDataProduct = product
            },
            onClickAddQuantity = { product ->
                productOverviewViewModel.updateCartItemQuantity(product, QuantityAction.Add, 1)
            },
            onClickReduceQuantity = { product ->
                productOverviewViewModel.updateCartItemQuantity(product, QuantityAction.Deduct, 1)
            },
            onClickItem = { product ->
                productOverviewViewModel.saveProduct(product)
            },
            onClickRemoveItem = { product ->
                productOverviewViewModel.removeFromCart(product)
            }
        ),
        state = state
    )

    // The dialog is composed only while a product is pending. Confirming calls addToCart before
    // clearing the product, and both confirm and dismiss set it back to null to close the dialog.
    bottomSheetDataProduct?.let {

        DialogAddToCart(
            product = it,
            onAddToCart = { product, quantity ->
                productOverviewViewModel.addToCart(product, quantity)
                bottomSheetDataProduct = null
            },
            onDismiss = {
                bottomSheetDataProduct = null
            }
        )
    }

    // The loading dialog is drawn on top of the content whenever showLoading is true.
    if (state.showLoading) {
        LoadingDialog()
    }

    // The error dialog stays up while errorMessage is non-null. Dismissing it calls clearError on
    // the view model.
    state.errorMessage?.let {
        MessageDialog(
            dialogType = DialogType.Error,
            message = it,
            onDismiss = {
                productOverviewViewModel.clearError()
            }
        )
    }
}


/**
 * STATE-LESS COMPOSABLES, PREVIEWABLE
 */

@Composable
private fun ItemCartQuantity(
    qty: Int,
    maxQty: Int,
    onMinus: () -> Unit,
    onDelete: () -> Unit,
    onPlus: () -> Unit
) {
    // The "quantity" label and the stepper each get weight 1, so they split the row's width
    // evenly.
    Row(
        modifier = Modifier.padding(paddingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextTitleMedium(
            modifier = Modifier
                .weight(1f)
                .padding(end = paddingMedium),
            text = stringResource(Res.string.quantity)
        )

        Row(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = paddingHorizontal, vertical = paddingMedium)
                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(cornerRadiusMedium))
                .padding(paddingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Minus button, which removes the item once only one is left
            Icon(
                modifier = Modifier
                    .size(iconSizeMedium)
                    .border(borderWidth, MaterialTheme.colorScheme.secondary, RoundedCornerShape(cornerRadiusSmall))
                    .noRippleClickable {
                        // The same qty > 1 test also picks the icon below, so a trash icon always
                        // means a tap removes the item. For example, qty 1 calls onDelete and qty
                        // 3 calls onMinus.
                        if (qty > 1) {
                            onMinus()
                        } else {
                            onDelete()
                        }
                    }
                    .padding(2.dp),
                painter = if (qty > 1) {
                    painterResource(Res.drawable.ic_minus)
                } else {
                    painterResource(Res.drawable.ic_delete)
                },
                contentDescription = null,
                tint = MaterialTheme.colorScheme.secondary
            )

            // Quantity text in the middle
            TextBodyLarge(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = paddingSmall),
                text = qty.toString(),
                textAlign = TextAlign.Center
            )

            // Plus button, disabled at the maximum quantity
            Icon(
                modifier = Modifier
                    .size(iconSizeMedium)
                    .border(
                        borderWidth,
                        if (qty < maxQty) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.outlineVariant
                        },
                        RoundedCornerShape(cornerRadiusSmall)
                    )
                    .noRippleClickable {
                        // The same qty < maxQty test drives the colour and the click. With qty 5
                        // and maxQty 5, the button greys out to outlineVariant and taps do
                        // nothing. With qty 4, a tap calls onPlus. Any qty above maxQty is also
                        // blocked.
                        if (qty < maxQty) {
                            onPlus()
                        }
                    },
                painter = painterResource(Res.drawable.ic_add),
                contentDescription = null,
                tint = if (qty < maxQty) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.outlineVariant
                }
            )
        }
    }
}


/**
 * Shows one label-value line. The label gets a trailing colon, and the value takes the rest of the
 * width, shown blank when null.
 */
@Composable
private fun ItemDetail(label: String, value: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = paddingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextBodyLarge(
            modifier = Modifier.padding(end = paddingMedium),
            text = "$label:"
        )
        TextBodyLarge(
            modifier = Modifier.weight(1f),
            text = value ?: ""
        )
    }
}
