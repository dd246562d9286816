/*
 * Builds the mobile-number sign-in screen, which also shows promotions and product rows by
 * featured category. MobileAuthScreen reads state from MobileNumberViewModel and passes it to
 * MobileAuthContent, along with a MobileAuthCallback that sends input, submit and product clicks
 * back to the view model. The legal links and the "view all" links call NavController directly,
 * and navigation events emitted by the view model are collected and followed. Loading and error
 * dialogs are drawn over the content according to flags in the same UI state.
 */
package com.bridetix.puregold.shared.ui.screen.auth.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.ResultDialog
import com.bridetix.puregold.shared.ui.components.LoadingDialogContent
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextBodySmall
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.PromoCarousel
import com.bridetix.puregold.shared.ui.components.TextFieldOutlined
import com.bridetix.puregold.shared.ui.components.ProductCard
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import com.bridetix.puregold.shared.ui.navigation.RouteFeaturedCategory
import com.bridetix.puregold.shared.ui.navigation.RoutePrivacyPolicy
import com.bridetix.puregold.shared.ui.navigation.RouteTermsAndConditions
import app.util.PrefixTransformation
import dimens.cornerRadius
import dimens.itemSpacing
import dimens.productCardHeight
import dimens.spacingLarge
import dimens.spacingMedium
import dimens.spacingSmall
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.button_continue
import resources.button_okay
import resources.mobile_auth_title
import resources.mobile_number
import resources.privacy_policy
import resources.terms_agreement
import resources.terms_and_conditions
import resources.view_all

/**
 * Draws one featured category: a header row with the category title and a "view all" link, then a
 * horizontal row of product cards. An empty or null title is shown as blank and passed on as an
 * empty string.
 */
@Composable
private fun FeaturedCategoryItems(
    featuredCategory: String?,
    items: List<ProductItem?>? = null,
    onClickViewAll: (String) -> Unit,
    onClickItem: (ProductItem?) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = spacingLarge)
            .padding(top = spacingLarge)
            .padding(bottom = spacingMedium)
    ) {
        // The title takes weight 1f, so it fills the width the link leaves free and pushes the
        // link to the right edge.
        Row(
            modifier = Modifier
                .padding(bottom = spacingSmall)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextTitleMedium(
                modifier = Modifier.weight(1f),
                text = featuredCategory.orEmpty(),
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.primary
            )

            // Uses noRippleClickable, so tapping this link gives no ripple, unlike the terms and
            // privacy links further down.
            TextBodySmall(
                modifier = Modifier.noRippleClickable {
                    println("View all clicked!")
                    onClickViewAll(featuredCategory.orEmpty())
                },
                text = stringResource(Res.string.view_all)
            )
        }

        // When items is null or empty, visibleCount is 0 and the row renders no cards.
        LazyRow {
            // Products in stock come first; at most 10 are shown
            val sortedItems = items?.sortedWith { a, b ->
                (b?.stock != 0.0).compareTo(a?.stock != 0.0)
            }

            // For example, a category with 14 products shows the first 10 after sorting, and one
            // with 3 shows all 3.
            val visibleCount = minOf(sortedItems?.size ?: 0, 10)
            items(visibleCount) { index ->
                val item = sortedItems?.get(index)
                ProductCard(
                    modifier = Modifier.height(productCardHeight),
                    enabled = true,
                    item = item,
                    onClick = onClickItem,
                )
                // The spacer sits inside each item, so a gap also follows the last card.
                Spacer(modifier = Modifier.width(itemSpacing))
            }
        }
    }
}

/**
 * Lays out the whole scrollable screen from uiState and sends every user action through callback.
 * It holds no state of its own, so it can be previewed or tested with fixed values.
 */
@Composable
fun MobileAuthContent(
    callback: MobileAuthCallback,
    uiState: MobileAuthUIState
) {
    // Only the Scaffold's top and bottom insets are applied; the horizontal padding values are not
    // used.
    Scaffold { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                ),
        ) {
            item { Spacer(modifier = Modifier.height(spacingSmall)) }
            item {
                // The top corners are clipped to cornerRadius before the background is painted, so
                // the form block has rounded top corners.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
                        .background(MaterialTheme.colorScheme.background)
                        .padding(horizontal = spacingMedium)
                        .padding(vertical = spacingSmall)
                ) {
                    TextTitleLarge(
                        modifier = Modifier.padding(top = spacingLarge),
                        text = stringResource(Res.string.mobile_auth_title)
                    )

                    TextTitleMedium(
                        modifier = Modifier.padding(top = spacingSmall),
                        text = "Enter your phone number to continue."
                    )

                    // Input is limited to 10 characters and shown through PrefixTransformation
                    // with "+63". Every change goes to onEnterMobileNo, and the keyboard's Done
                    // action calls the same continue callback as the button.
                    TextFieldOutlined(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = spacingSmall),
                        supportingText = uiState.inputErrorMessage,
                        label = stringResource(Res.string.mobile_number),
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                        maxLength = 10,
                        singleLine = true,
                        visualTransformation = PrefixTransformation("+63"),
                        value = uiState.mobileNo,
                        onValueChange = { callback.onEnterMobileNo(it) },
                        onDone = { callback.onClickContinue() }
                    )

                    TextBodyLarge(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = spacingMedium),
                        text = "For verification, we'll send an OTP to your mobile number.",
                        textAlign = TextAlign.Center
                    )

                    TermsAndPolicy(onTermsTextClick = {
                        callback.onClickTermsAndConditions()
                    }, onPrivacyTextClick = {
                        callback.onClickPrivacyPolicy()
                    })

                    // Enabled only when there is no error text and the number is exactly 10
                    // characters long. For example, "9171234567" with no error enables the button,
                    // and a 9-character value keeps it disabled.
                    FilledButton(
                        modifier = Modifier
                            .padding(top = spacingMedium)
                            .fillMaxWidth(),
                        enabled = uiState.inputErrorMessage.isNullOrEmpty() &&
                            uiState.mobileNo.orEmpty().length == 10,
                        text = stringResource(Res.string.button_continue),
                        onClick = { callback.onClickContinue() },
                    )
                }
            }
            item {
                // The loading flag, ads and error all come from carouselState, so the carousel's
                // look follows the view model's state.
                PromoCarousel(
                    modifier = Modifier.fillMaxWidth(),
                    isLoading = uiState.carouselState.loading,
                    campaignAds = uiState.carouselState.content,
                    errorMessage = uiState.carouselState.error,
                    onClickPromo = {},
                    onRetry = {}
                )
            }
            // Adds one lazy item per category. A null list gives 0 items.
            items(uiState.featureCategoryState.items?.size ?: 0) { index ->
                val item = uiState.featureCategoryState.items?.get(index)
                // Categories with a null or empty product list keep their lazy slot but draw
                // nothing. Once this check passes, item is known to be non-null, which is why the
                // next lines read it without safe calls.
                if (!item?.items.isNullOrEmpty()) {
                    FeaturedCategoryItems(
                        item.featuredCategory.orEmpty(),
                        item.items,
                        callback.onClickViewAll,
                        callback.onClickItem
                    )
                }
            }
            // These two spacers together leave twice spacingMedium of space before the reference
            // code.
            item { Spacer(modifier = Modifier.height(spacingMedium)) }
            item { Spacer(modifier = Modifier.height(spacingMedium)) }
            item {
                // Shows refCode centered at the bottom of the list. A null code shows as empty
                // text.
                TextBodyMedium(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = spacingLarge),
                    text = uiState.refCode.orEmpty(),
                    fontWeight = FontWeight.Normal,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Shows the agreement sentence with the terms and privacy links centered beneath it. Each link
 * only calls its own callback, so the caller decides where it leads.
 */
@Composable
private fun TermsAndPolicy(
    onTermsTextClick: () -> Unit,
    onPrivacyTextClick:  () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextBodyMedium(
            modifier = Modifier.padding(top = spacingLarge),
            text = stringResource(Res.string.terms_agreement),
            textAlign = TextAlign.Center
        )

        // The three texts sit side by side in one Row and are not wrapped, so the joined line must
        // fit the width.
        Row {
            TextBodyMedium(
                modifier = Modifier.clickable {
                    onTermsTextClick()
                },
                text = stringResource(Res.string.terms_and_conditions),
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center
            )

            TextBodyMedium(
                modifier = Modifier,
                text = " and ",
                textAlign = TextAlign.Center
            )

            TextBodyMedium(
                modifier = Modifier.clickable {
                    onPrivacyTextClick()
                },
                text = stringResource(Res.string.privacy_policy),
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Connects the view model to the screen. The koinViewModel default means callers usually pass only
 * navController.
 */
@Composable
fun MobileAuthScreen(
    navController: NavController,
    viewModel: MobileNumberViewModel = koinViewModel()
) {
    // collectAsState recomposes the screen each time the view model's state flow emits.
    val uiState by viewModel.uiState.collectAsState()
    val uiEvent = viewModel.events

    // Keyed on Unit, so collection starts once when the screen enters composition and stops when
    // it leaves. Each emitted event is followed by navigating to its route.
    LaunchedEffect(Unit) {
        uiEvent.collect { navigationEvent ->
            navController.navigate(navigationEvent.route)
        }
    }

    // Input, submit and product clicks go to the view model. The terms, privacy and view-all links
    // navigate directly without passing through it.
    MobileAuthContent(
        callback = MobileAuthCallback(
            onEnterMobileNo = { mobileNo: String ->
                viewModel.onMobileChanged(mobileNo)
            },
            onClickContinue = {
                viewModel.onSubmit()
            },
            onClickTermsAndConditions = {
                navigateTerms(navController)
            },
            onClickPrivacyPolicy = {
                navigatePrivacy(navController)
            },
            onClickViewAll = { category: String ->
                navigateFeatured(navController, category)
            },
            onClickItem = { item: ProductItem? ->
                viewModel.onProductClick(item)
            },
            onClickCampaignAd = {}
        ),
        uiState = uiState
    )

    // Composed after the content, so the loading dialog appears on top of the form whenever
    // showLoading is true.
    if (uiState.showLoading) {
        LoadingDialogContent()
    }

    // The error dialog stays on screen as long as errorMessage is non-null. Only dismissErrors on
    // the view model clears it.
    uiState.errorMessage?.let { message ->
        ResultDialog(
            state = ResultState.ErrorState,
            message = message,
            buttonText = stringResource(Res.string.button_okay),
            onButtonClick = {
                viewModel.dismissErrors()
            }
        )
    }
}

private fun navigateTerms(navController: NavController) {
    navController.navigate(RouteTermsAndConditions)
}

private fun navigatePrivacy(navController: NavController) {
    navController.navigate(RoutePrivacyPolicy)
}

/**
 * Passes the category name inside the route object. A category with no name arrives here as an
 * empty string.
 */
private fun navigateFeatured(navController: NavController, category: String) {
    navController.navigate(RouteFeaturedCategory(category))
}
