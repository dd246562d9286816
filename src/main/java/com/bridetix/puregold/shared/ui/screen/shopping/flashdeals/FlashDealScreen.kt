/*
 * Renders a flash-deals shopping screen with Jetpack Compose. FlashDealScreen collects the view
 * model's state, wraps the navigation actions in remembered lambdas, and passes them as a
 * FlashDealCallback to FlashDealContent. FlashDealContent builds a Scaffold whose toolbar back and
 * cart buttons call back through that object, so navigation itself stays in FlashDealScreen. Below
 * the toolbar it stacks a header with a title and time-slot tabs, then a deal card showing a
 * banner, a struck-through and a current price, a product name, a sold count and an action strip.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.flashdeals

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.flash_deals
import resources.flash_deals_header
import resources.loan
import theme.Dimensions
import unnamed.BannerImage
import app.util.formatPesoText

@Composable
fun FlashDealScreen(
    onBackPressed: () -> Unit,
    navController: NavHostController,
    viewModel: FlashDealsViewModel = koinViewModel(),
) {
    // collectAsState recomposes this screen each time the view model's state flow emits, and the
    // by delegate reads the latest value.
    val uiState by viewModel.uiState.collectAsState()
    // Keying remember on onBackPressed keeps the same lambda instance across recompositions until
    // the caller supplies a different function, so children given it are not handed a fresh lambda
    // on every pass.
    val onBack: () -> Unit = remember(onBackPressed) {
        { onBackPressed() }
    }
    // Keyed on navController so the lambda is rebuilt only if the controller changes; invoking it
    // pushes the RouteItemCart destination onto the back stack.
    val onNavigateCart: () -> Unit = remember(navController) {
        { navController.navigate(RouteItemCart) }
    }
    // A remember with no key creates this lambda once and keeps it for as long as the screen stays
    // in composition.
    val onClickItem: () -> Unit = remember {
        {}
    }
    val onClickIncrement: () -> Unit = remember {
        {}
    }

    // The callback bundle is rebuilt on each recomposition, but the lambdas inside it are the
    // remembered instances from above.
    FlashDealContent(
        callbacks = FlashDealCallback(
            onBackPressed = onBack,
            onClickItemCart = onNavigateCart,
            onClickItem = onClickItem,
            onClickViewAll = onClickIncrement
        ),
        uiState = uiState
    )
}

@Composable
private fun FlashDealsHeader(
    onValueChange: (String) -> Unit,
    onClick: () -> Unit
) {
    // The outer column paints the background colour and the inner column paints the surface
    // colour, both with the same rounded bottom-end corner. The title block therefore shows as a
    // surface panel whose rounded corner sits against the background colour that continues behind
    // the tab row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.background,
                RoundedCornerShape(bottomEnd = Dimensions.cornerRadiusLarge)
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.surface,
                    RoundedCornerShape(bottomEnd = Dimensions.cornerRadiusLarge)
                )
                .padding(vertical = Dimensions.spacingMedium, horizontal = Dimensions.spacingLarge)
        ) {
            TextTitleLarge(
                modifier = Modifier.padding(bottom = Dimensions.spacingSmall),
                text = stringResource(Res.string.flash_deals_header),
                color = MaterialTheme.colorScheme.primary
            )
        }
        // The first tab is passed selected = true, so it draws in the primary colour, while the
        // other two fall back to the default false.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimensions.spacingMedium, horizontal = Dimensions.spacingLarge)
        ) {
            FlashDealsTabItem(
                text = "Coming Soon",
                selected = true,
                onClick = {}
            )
            FlashDealsTabItem(
                text = "12:00 PM",
                onClick = {}
            )
            FlashDealsTabItem(
                text = "2:00 PM",
                onClick = {}
            )
        }
    }
}

@Composable
private fun FlashDealsTabItem(text: String, selected: Boolean = false, onClick: () -> Unit) {
    // Selected tabs pair a primary fill with onPrimary text, and unselected tabs pair a surface
    // fill with primary text, so the label keeps contrast with its fill in both states.
    val containerColor: Color = if(selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface
    // Modifier order sets the layout here. The end padding comes before the background, so the gap
    // between tabs stays unpainted. The second padding comes after the background, so it adds
    // space inside the coloured pill. noRippleClickable is applied after both paddings, so it acts
    // on the region inside the inner padding.
    val modifier = Modifier
        .padding(end = Dimensions.spacingMedium)
        .background(color = containerColor, shape = RoundedCornerShape(Dimensions.cornerRadiusSmall))
        .padding(vertical = Dimensions.spacingSmall, horizontal = Dimensions.spacingMedium)
        .noRippleClickable(onClick)
    val onTextColor: Color = if(selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.primary
    TextLabelLarge(
        modifier = modifier,
        text = text,
        color = onTextColor
    )
}

@Composable
private fun FlashDealContent(
    callbacks: FlashDealCallback,
    uiState: FlashDealUIState
) {
    // The Scaffold hands innerPadding to its content lambda, and applying it to the column keeps
    // the header and card from drawing under the toolbar.
    Scaffold(
        topBar = {
            val containerColor: Color = MaterialTheme.colorScheme.surface
            val titleColor: Color = MaterialTheme.colorScheme.onSurface
            Toolbar(
                onBackPressed = {
                    callbacks.onBackPressed()
                },
                showBackButton = true,
                actions = {
                    IconButton(
                        onClick = { callbacks.onClickItemCart() },
                        modifier = Modifier
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.ShoppingCart,
                            contentDescription = null
                        )
                    }
                },
                containerColor = containerColor,
                titleColor = titleColor,
            )
        }
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // The header and the deal card stack vertically in this column, header first.
            FlashDealsHeader(
                onValueChange = {},
                onClick = {}
            )
            FlashDealItem(modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun FlashDealItem(modifier: Modifier) {
    // then(modifier) places the caller's modifier ahead of the 1dp padding, clip and background,
    // so a caller's fillMaxWidth sizes the whole card. Clip comes before background so the
    // surfaceVariant fill follows the rounded corners.
    Column(
        modifier = Modifier
            .then(modifier)
            .padding(1.dp)
            .clip(RoundedCornerShape(Dimensions.cornerRadiusMedium))
            .background(MaterialTheme.colorScheme.surfaceVariant),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The clip comes after height and fillMaxWidth, so the rounded corners are cut at the
        // image's final size, with the same radius as the card.
        BannerImage(
            modifier = Modifier
                .padding(top = Dimensions.spacingMedium)
                .height(Dimensions.imageHeight)
                .fillMaxWidth()
                .clip(RoundedCornerShape(Dimensions.cornerRadiusMedium)),
            url = "https://images.store.example/images/Recipe_2172.jpg"
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.spacingMedium)
        ) {
            // Former price, struck through
            TextBodyMedium(
                modifier = Modifier,
                text = "250.00".formatPesoText(),
                textDecoration = TextDecoration.LineThrough,
                color = MaterialTheme.colorScheme.outline,
                textAlign = TextAlign.Start
            )
            // The current price is bold and sits directly under the struck-through former price,
            // so the two prices read as a before-and-after pair.
            TextBodyMedium(
                modifier = Modifier,
                text = "182.00".formatPesoText(),
                fontWeight = FontWeight.Bold
            )
            // maxLines = 3 caps how far a long product name can wrap before it is cut off.
            TextBodyMedium(
                modifier = Modifier
                    .padding(top = Dimensions.spacingMedium)
                    .fillMaxWidth(),
                text = "Sample Product",
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 3
            )
            TextBodyMedium(
                modifier = Modifier
                    .padding(top = Dimensions.spacingMedium)
                    .fillMaxWidth(),
                text = "25 Sold",
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.secondary,
                maxLines = 3
            )
        }
        // The strip uses the surface colour, which contrasts with the card's surfaceVariant.
        // clickable sits before padding, so the touch and ripple area covers the whole strip,
        // including its vertical padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .clickable {}
                .padding(vertical = Dimensions.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ){
            // painterResource loads the loan drawable from the generated Compose resources, and
            // the icon is tinted to match the label beside it.
            Icon(
                painter = painterResource(Res.drawable.loan),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
            )
            TextBodyMedium(
                text = stringResource(Res.string.flash_deals),
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center
            )
        }
    }
}
