/*
 * Supplies fixed composable lambdas for dialog, list and button slots. Each lambda delegates to a
 * private composable that draws a label, an icon, a shimmer line or an announcement dialog. The
 * lambdas are built once with the object, and the ones whose slot type passes a scope or an index
 * ignore it.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import com.valentinilk.shimmer.shimmer
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.button_cancel
import resources.button_search
import resources.close
import resources.ic_search
import theme.AppColors
import kotlin.random.Random

object DialogSingletons {
    val titleText: @Composable () -> Unit = { titleTextPreview() }
    val textButtonContent: @Composable (RowScope) -> Unit = { textButtonLabel(it) }
    /**
     * Fits an item-content slot signature but discards both the item scope and the index, so every
     * item shows the same kind of placeholder.
     */
    val listItemContent: @Composable (LazyItemScope, Int) -> Unit = { _, _ -> listItemPreview() }
    val dialogTrailingButton: @Composable () -> Unit = { dialogButtonPreview() }
    val dialogIcon: @Composable () -> Unit = { dialogIconPreview() }
    val confirmIcon: @Composable () -> Unit = { confirmIconPreview() }
    val dialogButtonContent: @Composable () -> Unit = { dismissButtonPreview() }

    @Composable
    private fun titleTextPreview() {
        TextLabelLarge(text = stringResource(Res.string.button_search))
    }

    /**
     * The row scope is taken only to fit the textButtonContent slot type; the label is drawn the
     * same way regardless of it.
     */
    @Composable
    private fun textButtonLabel(scope: RowScope) {
        TextLabelLarge(
            text = stringResource(Res.string.button_cancel),
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Random.nextFloat returns a value in [0, 1), so the fraction runs from 0.3 up to just under
     * 0.7; a draw of 0.5 gives 0.5 * 0.4 + 0.3 = 0.5 of the width. The value is not remembered, so
     * a new one is drawn each time this composable runs.
     */
    @Composable
    private fun listItemPreview() {
        // shimmering placeholder line with a random width between 30% and 70%
        Spacer(
            Modifier
                .fillMaxWidth(fraction = Random.nextFloat() * 0.4f + 0.3f)
                .padding(top = AppColors.verticalSpacing())
                .padding(horizontal = AppColors.shimmerHorizontalPadding())
                .height(AppColors.shimmerLineHeight())
                .shimmer()
                .background(Color.LightGray, shape = RectangleShape)
                .clip(RoundedCornerShape(AppColors.shimmerCornerRadius()))
        )
    }

    @Composable
    private fun dialogButtonPreview() {
        // Shows an AnnouncementDialog whose only argument is a lambda that does nothing;
        // dismissButtonPreview draws exactly the same thing.
        AnnouncementDialog({ })
    }

    @Composable
    private fun dialogIconPreview() {
        Icon(
            painter = painterResource(Res.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier
        )
    }

    @Composable
    private fun confirmIconPreview() {
        Icon(
            painter = painterResource(Res.drawable.close),
            contentDescription = null
        )
    }

    @Composable
    private fun dismissButtonPreview() {
        AnnouncementDialog({ })
    }
}
