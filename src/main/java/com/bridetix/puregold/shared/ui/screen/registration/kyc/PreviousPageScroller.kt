package com.bridetix.puregold.shared.ui.screen.registration.kyc

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls the pager to the previous page.
 */
internal class PreviousPageScroller(private val pagerState: PagerState) {

    /** Animate to the previous page (currentPage - 1). */
    suspend operator fun invoke() {
        // No lower bound is checked, so on page 0 this yields -1 and the clamping is left to
        // animateScrollToPage.
        val previousPage = pagerState.currentPage - 1
        pagerState.animateScrollToPage(
            page = previousPage,
            animationSpec = tween(
                durationMillis = 600,
                easing = FastOutSlowInEasing
            )
        )
    }
}
