/*
 * Shows a swipeable onboarding pager with one page per app feature, then sends the user to the
 * guest landing route. OnboardingScreen builds an OnboardingCallback from the view model and nav
 * controller. OnboardingContent owns the pager state and uses the current page to decide whether
 * Skip is shown and whether the bottom button reads Next or Continue. OnboardingFeatureContents
 * draws one page's image, title and subtitle. Both Skip and Continue call observeAppLaunch on the
 * view model before navigating to RouteGuestLanding.
 */
package com.bridetix.puregold.shared.ui.screen.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.SmallTextButton
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.TextTitleSmall
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.navigation.RouteGuestLanding
import dimens.contentHorizontalPadding
import dimens.screenHorizontalPadding
import dimens.verticalSpacing
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.button_continue
import resources.button_next
import resources.button_skip

@Composable
internal fun OnboardingScreen(
    navController: NavHostController,
    viewModel: OnboardingViewModel = koinViewModel()
) {
    // The UI state is a new default OnboardingUIState rather than one taken from the view model.
    // The back-press handler is empty, so this screen does nothing of its own on back.
    OnboardingContent(
        callback = OnboardingCallback(
            onBackPressed = {},
            onClickSkip = {
                viewModel.observeAppLaunch()
                navController.navigate(route = RouteGuestLanding)
            },
            onClickContinue = {
                viewModel.observeAppLaunch()
                navController.navigate(route = RouteGuestLanding)
            }
        ),
        uiState = OnboardingUIState()
    )
}

@Composable
private fun OnboardingContent(
    callback: OnboardingCallback,
    uiState: OnboardingUIState
) {
    val appFeatures = uiState.appFeatures

    val scope = rememberCoroutineScope()
    // pageCount is a lambda, so the pager reads appFeatures.size whenever it needs the count. With
    // a single feature, page 0 is already the last page, so Skip is hidden and the button shows
    // Continue straight away.
    val pagerState: PagerState = rememberPagerState(
        pageCount = { appFeatures.size }
    )

    // Skip appears only while currentPage < pageCount - 1. With three features, it shows on pages
    // 0 and 1 and disappears on page 2.
    Scaffold(
        topBar = {
            Toolbar(
                actions = {
                    if (pagerState.currentPage < pagerState.pageCount - 1)
                        SmallTextButton(
                            modifier = Modifier,
                            text = "${stringResource(Res.string.button_skip)}>>",
                            onClick = { callback.onClickSkip() }
                        )
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(bottom = paddingValues.calculateBottomPadding())
                .padding(top = paddingValues.calculateTopPadding())
                .padding(horizontal = screenHorizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one below it have equal weights, so they share the leftover
            // height and keep the pager vertically centred between the toolbar and the button.
            Spacer(modifier = Modifier.weight(1f))

            // Each page finds its feature by index. featureGraphics, feature and description are
            // forced non-null, so any feature missing one of them throws when its page is
            // composed.
            HorizontalPager(
                state = pagerState,
                verticalAlignment = Alignment.CenterVertically
            ) { page ->
                OnboardingFeatureContents(
                    image = painterResource(appFeatures[page].featureGraphics!!),
                    title = stringResource(appFeatures[page].feature!!),
                    subtitle = stringResource(appFeatures[page].description!!)
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // The label and the click handler use the same last-page test, so the button's text
            // always matches what a tap will do.
            FilledButton(
                modifier = Modifier
                    .padding(bottom = verticalSpacing)
                    .fillMaxWidth(),
                text = if (pagerState.currentPage < pagerState.pageCount - 1)
                    stringResource(Res.string.button_next)
                else
                    stringResource(Res.string.button_continue),
                onClick = {
                    scope.launch {
                        // The test runs when the coroutine runs, using the page current at tap
                        // time. With three pages, a tap on page 1 animates to page 2, and a tap on
                        // page 2 calls onClickContinue.
                        if (pagerState.currentPage < pagerState.pageCount - 1) {
                            // animateScrollToPage is a suspending call, which is why it runs in
                            // the scope remembered for this composition.
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        } else {
                            callback.onClickContinue()
                        }
                    }
                }
            )
        }
    }
}

@Composable
private fun OnboardingFeatureContents(
    image: Painter,
    title: String,
    subtitle: String
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The image takes half the column's width and a quarter of the available height.
        // FillHeight scales it to that height while keeping its aspect ratio. A null content
        // description means accessibility services skip the image.
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.5F)
                .fillMaxHeight(0.25F),
            contentScale = ContentScale.FillHeight
        )

        TextTitleLarge(
            modifier = Modifier.padding(top = verticalSpacing),
            text = title,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )

        // A Spacer has no size of its own, so vertical padding alone sets the gap between title
        // and subtitle, at twice verticalSpacing.
        Spacer(modifier = Modifier.padding(vertical = verticalSpacing))

        TextTitleSmall(
            modifier = Modifier.padding(horizontal = contentHorizontalPadding),
            text = subtitle,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}
