/*
 * Wraps a Material modal bottom sheet around the screen content. The caller's modifier and sheet
 * content pass to sheetLayoutContent, which pads and sizes the sheet body. Visibility is driven by
 * the sheetState the caller supplies or by one created hidden by default.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import theme.AppColors

/**
 * Shows screenContent under a sheet with rounded top corners. The skipPartiallyExpanded flag is
 * passed straight to sheetGesturesEnabled, so false turns off dragging and swiping the sheet, and
 * this code does nothing else with partial expansion.
 */
@ExperimentalMaterialApi
@Composable
fun BottomSheetDialog(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    ),
    skipPartiallyExpanded: Boolean = true,
    screenContent: @Composable () -> Unit,
    sheetContent: @Composable () -> Unit,
) {
    // Both corner radii use the same theme value, so only the top edge of the sheet is rounded.
    ModalBottomSheetLayout(
        sheetContent = { sheetLayoutContent(modifier, sheetContent) },
        sheetState = sheetState,
        sheetGesturesEnabled = skipPartiallyExpanded,
        sheetShape = RoundedCornerShape(topStart = AppColors.sheetCornerRadius, topEnd = AppColors.sheetCornerRadius),
        sheetBackgroundColor = containerColor,
        content = { screenContent() }
    )
}

@Composable
private fun sheetLayoutContent(modifier: Modifier, sheetContent: @Composable () -> Unit) {
    // The caller's modifier comes first, then bottom padding and a minimum height. A sheet with
    // little content still opens to at least AppColors.sheetMinHeight, measured inside the
    // padding.
    Box(
        // Keeps the sheet content clear of the navigation bar
        modifier = Modifier.then(modifier)
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .defaultMinSize(minHeight = AppColors.sheetMinHeight),
        contentAlignment = Alignment.TopStart
    ) {
        // Content sits at the top-left, so any extra space from the minimum height falls below it.
        sheetContent()
    }
}
