/*
 * Wraps content in a full-size box that reacts to pull-down drags and shows a refresh indicator
 * centred at the top. The caller owns the refreshing flag and the refresh action. A single
 * remembered pull-refresh state drives both the gesture modifier and the indicator, keeping the
 * two in step.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The opt-in is required because the material pull-refresh APIs are marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeToRefresh(
    modifier: Modifier,
    refreshing: Boolean = false,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit,
) {
    var refreshingFix = refreshing
    val newOnRefresh = { onRefresh.invoke() }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshingFix,
        onRefresh = newOnRefresh
    )

    // The caller's modifier is applied first, and then the box always fills the available size.
    // pullRefresh sits on the box so drags inside the content reach it.
    Box(modifier = Modifier.then(modifier).fillMaxSize().pullRefresh(pullRefreshState)) {
        content()
        // Placed after content so it draws on top of it.
        PullRefreshIndicator(
            refreshing = refreshingFix,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
