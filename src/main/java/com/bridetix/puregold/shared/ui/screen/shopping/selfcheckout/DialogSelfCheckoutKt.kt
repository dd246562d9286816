/*
 * Shows a modal self-checkout introduction as a swipeable set of four pages: one intro page and
 * three step pages, each with a title, an image and a caption. DialogSelfCheckout builds the page
 * list from string and drawable resources. It drives a HorizontalPager and a dots indicator from
 * one shared pager state, and passes each page's fields to the private SelfCheckoutOverview
 * renderer. The caller owns every outcome. Closing, starting checkout and the do-not-show-again
 * choice are reported only through the three callbacks. The dialog ignores outside dismissal, so
 * it stays on screen until the caller stops composing it.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.selfcheckout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.bridetix.puregold.shared.ui.components.Button
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.ToggleCheckBoxLabeled
import com.bridetix.puregold.shared.ui.components.DotsIndicator

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.button_start_self_checkout
import resources.dialog_do_not_show_agaon
import resources.dialog_self_checkout_step_1
import resources.dialog_self_checkout_step_2
import resources.dialog_self_checkout_step_3
import resources.dialog_self_checkout_subtitle
import resources.dialog_self_checkout_title
import resources.label_step_1
import resources.label_step_2
import resources.label_step_3
import resources.vtr_add_to_cart
import resources.vtr_picker_packer
import resources.vtr_referral_code_rewards
import resources.vtr_server_error

import theme.AppColors

/**
 * None of the three callbacks hides the dialog itself. On close or start, the caller must remove
 * it from composition, or it keeps showing. Toggling the checkbox does not close it either.
 */
@Composable
fun DialogSelfCheckout(
    onClickStartCheckout: () -> Unit,
    onClickDoNotShowAgain: (Boolean) -> Unit,
    onClickClose: () -> Unit
) {

    // The list is rebuilt on each recomposition, with resources resolved through stringResource
    // and painterResource. The order here is the order the pager shows, so index 0 is the intro
    // page and indexes 1 to 3 are the steps.
    val selfCheckoutOverview = listOf(
        SelfCheckoutOverviewContent(
            title = stringResource(Res.string.dialog_self_checkout_title),
            vector = painterResource(Res.drawable.vtr_server_error),
            caption = stringResource(Res.string.dialog_self_checkout_subtitle)
        ),
        SelfCheckoutOverviewContent(
            title = stringResource(Res.string.label_step_1),
            vector = painterResource(Res.drawable.vtr_referral_code_rewards),
            caption = stringResource(Res.string.dialog_self_checkout_step_1)
        ),
        SelfCheckoutOverviewContent(
            title = stringResource(Res.string.label_step_2),
            vector = painterResource(Res.drawable.vtr_add_to_cart),
            caption = stringResource(Res.string.dialog_self_checkout_step_2)
        ),
        SelfCheckoutOverviewContent(
            title = stringResource(Res.string.label_step_3),
            vector = painterResource(Res.drawable.vtr_picker_packer),
            caption = stringResource(Res.string.dialog_self_checkout_step_3)
        )
    )

    // The page count is read lazily from the list size, so adding or removing an entry above
    // changes both the pager and the dots; four entries give pages 0 to 3. The state is remembered
    // across recompositions, so the current page is kept.
    val pagerState = rememberPagerState { selfCheckoutOverview.size }

    // The empty handler makes back presses and outside taps do nothing. The close icon and the
    // start button are the only controls that report an exit to the caller.
    Dialog(
        onDismissRequest = { /* Disable dismiss request */ }
    ) {

        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.background
            ),
            content = {

                Column(
                    modifier = Modifier
                        .padding(
                            horizontal = AppColors.horizontalPadding(),
                            vertical = AppColors.verticalPadding()
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {

                        // The weighted spacer takes all free width, pushing the close button to
                        // the right end of the row.
                        Spacer(modifier = Modifier.weight(1f))

                        IconButton(
                            onClick = { onClickClose() }
                        ) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = null
                            )
                        }
                    }

                    // Each page reads its three fields by the index the pager passes in. That
                    // index stays between 0 and size minus 1, because the pager count comes from
                    // the same list.
                    HorizontalPager(
                        state = pagerState,
                        verticalAlignment = Alignment.CenterVertically
                    ) { page ->
                        SelfCheckoutOverview(
                            title = selfCheckoutOverview[page].title,
                            vector = selfCheckoutOverview[page].vector,
                            caption = selfCheckoutOverview[page].caption
                        )
                    }

                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // selectedIndex follows pagerState.currentPage, so the highlighted dot
                        // moves as the pager's current page changes during swiping.
                        DotsIndicator(
                            count = selfCheckoutOverview.size,
                            selectedIndex = pagerState.currentPage,
                            dotSize = 8.dp
                        )
                    }

                    // The state is remembered inside the dialog content, so it starts false each
                    // time the dialog enters composition. The caller learns of every change
                    // through onClickDoNotShowAgain, not through a final value when the dialog
                    // closes.
                    var doNotShowAgain by remember { mutableStateOf(false) }

                    ToggleCheckBoxLabeled(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = AppColors.verticalPadding()),
                        checked = doNotShowAgain,
                        onCheckedChange = {
                            doNotShowAgain = it
                            onClickDoNotShowAgain(doNotShowAgain)
                        },
                        label = stringResource(Res.string.dialog_do_not_show_agaon)
                    )

                    // Starting checkout does not pass the checkbox value. A caller that needs it
                    // must keep the last value received from onClickDoNotShowAgain.
                    Button(
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(Res.string.button_start_self_checkout),
                        onClick = { onClickStartCheckout() }
                    )
                }
            }
        )
    }
}

@Composable
private fun SelfCheckoutOverview(
    title: String,
    vector: Painter,
    caption: String,
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title's height is fixed to topSpacing rather than sized to its text. This keeps the
        // image in the same vertical place on every page, whatever the title length.
        TextTitleLarge(
            modifier = Modifier
                .fillMaxWidth()
                .height(AppColors.topSpacing()),
            text = title,
            fontFamily = FontFamily.Default,
            textAlign = TextAlign.Center
        )

        // The image is sized as fractions of the incoming constraints: 60% of the available width
        // and 20% of the maximum height this column is given.
        Image(
            painter = vector,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .fillMaxHeight(0.2f)
        )

        // The vertical padding from bottomSpacing sits above and below the caption, separating it
        // from the image and from the dots that follow the pager.
        TextLabelLarge(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppColors.bottomSpacing()),
            text = caption,
            textAlign = TextAlign.Center
        )

    }

}
