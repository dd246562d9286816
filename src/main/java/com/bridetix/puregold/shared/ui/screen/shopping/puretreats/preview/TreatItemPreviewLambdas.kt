/*
 * Supplies two reusable content lambdas for a lazy list. One shows a single header image built
 * from a bundled placeholder drawable. The other draws one gray, shimmering, rounded bar per
 * indexed row as a loading placeholder. Both are stored as vals, so the list receives the same
 * lambda instances on every recomposition.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.puretreats.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.bridetix.puregold.shared.ui.components.HeaderImage
import com.valentinilk.shimmer.shimmer
import dimens.itemVerticalSpacing
import dimens.placeholderCornerRadius
import dimens.placeholderHeight
import dimens.screenHorizontalPadding
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.img_avt_placeholder_default

object TreatItemPreviewLambdas {
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        itemContent()
    }

    /**
     * Has the shape that items(count) expects, so passing a count of n draws n placeholder bars.
     */
    val itemsLambda: @Composable LazyItemScope.(index: Int) -> Unit = { itemsContent(it) }

    /**
     * Padding is applied before fillMaxWidth, so the image takes 80% of the width left after both
     * horizontal paddings, not 80% of the full width.
     */
    @Composable
    private fun LazyItemScope.itemContent() = HeaderImage(
        Modifier
            .padding(horizontal = screenHorizontalPadding, vertical = itemVerticalSpacing)
            .fillMaxWidth(fraction = 0.8f),
        painterResource(Res.drawable.img_avt_placeholder_default),
        FontWeight.W500
    )

    @Composable
    private fun LazyItemScope.itemsContent(index: Int) {
        // Height and width are fixed before padding, so the padding eats into them. The gray bar
        // ends up itemVerticalSpacing shorter than placeholderHeight and two
        // screenHorizontalPaddings narrower than 70% of the width. Clip comes before background so
        // the gray fill gets rounded corners.
        val composeFrame: Modifier = Modifier
            .height(placeholderHeight)
            .fillMaxWidth(fraction = 0.7f)
            .padding(top = itemVerticalSpacing)
            .padding(horizontal = screenHorizontalPadding)
            .shimmer()
            .clip(RoundedCornerShape(placeholderCornerRadius))
            .background(color = Color.Gray)

        Box(
            modifier = composeFrame
        )
    }
}
