package com.bridetix.puregold.shared.ui.screen.registration.kyc

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls the pager to the next page, or triggers the continue action if on the last page.
 *
 * @param isLastPage      `true` when the pager is on its final page.
 * @param onContinue      Callback invoked instead of scrolling when on the last page.
 * @param pagerState      The pager state used to animate to the next page.
 */
internal class NextPageOrContinue(
    private val isLastPage: Boolean,
    private val onContinue: () -> Unit,
    private val pagerState: PagerState
) {
    /**
     * Animates to the next page, or calls [onContinue] if already on the last page.
     */
    suspend operator fun invoke() {
        // isLastPage is fixed when this object is built, so a stale instance keeps the page count
        // it saw then.
        if (isLastPage) {
            onContinue()
        } else {
            // No upper bound is checked here, because the last page takes the onContinue branch
            // instead.
            val nextPage = pagerState.currentPage + 1
            // Uses the same 600 ms FastOutSlowInEasing tween as the backward scroll, so both
            // directions feel alike.
            pagerState.animateScrollToPage(
                page = nextPage,
                animationSpec = tween(
                    durationMillis = 600,
                    easing = FastOutSlowInEasing
                )
            )
        }
    }
}
