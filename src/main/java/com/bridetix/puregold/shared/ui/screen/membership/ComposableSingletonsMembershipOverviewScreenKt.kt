/*
 * Builds the decorative content of three cards for the membership overview screen, plus a preview
 * of that screen. Each card is a row that splits its width 0.7 to 1.3 between an image and a
 * column of title, subtitle and a rounded badge. The membership card puts the image on the left.
 * The points and tier cards put it on the right. The vals hold these composables as lambdas
 * created once when the object is first used. The preview feeds the real overview content a state
 * with a sample card number and callbacks that do nothing.
 */
package com.bridetix.puregold.shared.ui.screen.membership

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.TextTitleSmall
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.card_badge_label
import resources.ic_plus
import resources.img_logo
import resources.img_perks
import resources.label_abot_kaya_ang_asenso
import resources.membership_card_subtitle
import resources.points_card_subtitle
import resources.points_card_title
import resources.sentence_includes_a_number
import resources.tier_card_badge_label
import resources.tier_card_subtitle
import theme.AppColors

internal object ComposableSingletonsMembershipOverviewScreenKt {

    /**
     * Each lambda is built once, when the object is initialised, so every read returns the same
     * instance rather than a new lambda.
     */
    private val previewLambda: @Composable () -> Unit = {
        membershipCardPreview()
    }

    /**
     * The ColumnScope receiver is needed because the content functions are ColumnScope extensions,
     * so they can only be called from a column.
     */
    private val membershipCardLambda: @Composable ColumnScope.() -> Unit = {
        membershipCardContent()
    }

    private val pointsLambda: @Composable ColumnScope.() -> Unit = {
        membershipPointsContent()
    }

    /**
     * This is the only lambda visible outside the object, and the object is internal, so only code
     * in the same module can read it.
     */
    val tierCardLambda: @Composable ColumnScope.() -> Unit = {
        membershipTierContent()
    }

    // Overview content with no-op callbacks and a sample card number
    @Composable
    private fun membershipCardPreview() {
        // Every callback is empty, so taps in the preview run no navigation or other actions.
        val callbacks: MembershipOverviewCallback = MembershipOverviewCallback(
            onClickQrCode = {},            // noop
            onClickBarcode = {},           // noop
            onBackPressed = {},            // noop
            onClickLinkLoyaltyCard = {},   // noop
            onClickUnlinkLoyaltyCard = {}, // noop
            onClickApplyTNAP = {},         // noop
            onClickApplyPerks = {},        // noop
        )
        // Only the card number is set, so every other field of the state keeps its default value.
        // The value is a 16-digit sample.
        val state: MembershipOverviewUIState = MembershipOverviewUIState(
            membershipCardNumber = "1234567890123450",
        )
        // The preview renders the real screen content, so a change to MembershipOverviewContent
        // shows up here too.
        MembershipOverviewContent(
            callback = callbacks,
            state = state,
        )
    }

    @Composable
    @Suppress("MagicNumber")
    private fun ColumnScope.membershipCardContent() {
        // The weights 0.7 and 1.3 add up to 2.0, so the image gets 35% of the row's inner width
        // and the text column gets 65%. For example, 200dp of width gives 70dp and 130dp.
        Row(
            modifier = Modifier.fillMaxWidth().padding(AppColors.cardPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the logo as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(Res.drawable.img_logo),
                contentDescription = null,
                modifier = Modifier.weight(0.7f),
                contentScale = ContentScale.Fit,
            )
            Column(
                modifier = Modifier.weight(1.3f),
                horizontalAlignment = Alignment.Start
            ) {
                // The start padding is applied only to the title, so the subtitle and badge below
                // it are not indented.
                TextTitleSmall(
                    modifier = Modifier.padding(start = AppColors.horizontalPadding),
                    text = stringResource(Res.string.sentence_includes_a_number),
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Start,
                )
                TextBodyLarge(
                    modifier = Modifier.padding(bottom = AppColors.verticalPadding),
                    text = stringResource(Res.string.membership_card_subtitle),
                    color = MaterialTheme.colorScheme.onPrimary,
                )
                // Modifier order matters here. The clip comes before the background, so the fill
                // takes the rounded shape. The padding comes after the background, so the coloured
                // pill extends around the text instead of hugging it.
                TextLabelLarge(
                    modifier = Modifier
                        .clip(RoundedCornerShape(AppColors.cornerRadius))
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .padding(horizontal = AppColors.horizontalPadding, vertical = AppColors.verticalPadding),
                    text = stringResource(Res.string.card_badge_label),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                )
            }
        }
    }

    @Composable
    @Suppress("MagicNumber")
    private fun ColumnScope.membershipPointsContent() {
        // The points card mirrors the membership card, with the text column first and the image
        // last.
        Row(
            modifier = Modifier.fillMaxWidth().padding(AppColors.cardPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1.3f)
            ) {
                // The title is padded at the end rather than the start, which keeps it clear of
                // the image on its right.
                TextTitleSmall(
                    modifier = Modifier.padding(end = AppColors.horizontalPadding),
                    text = stringResource(Res.string.points_card_title),
                    color = MaterialTheme.colorScheme.primary,
                )
                TextBodyLarge(
                    modifier = Modifier.padding(bottom = AppColors.verticalPadding),
                    text = stringResource(Res.string.points_card_subtitle),
                    color = MaterialTheme.colorScheme.primary,
                )
                // This card reuses the membership card's badge text but flips the colours: a
                // primary fill with onPrimary text.
                TextLabelLarge(
                    modifier = Modifier
                        .clip(RoundedCornerShape(AppColors.cornerRadius))
                        .background(MaterialTheme.colorScheme.primary)
                        .padding(horizontal = AppColors.horizontalPadding, vertical = AppColors.verticalPadding),
                    text = stringResource(Res.string.card_badge_label),
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            }
            Image(
                painter = painterResource(Res.drawable.ic_plus),
                contentDescription = null,
                modifier = Modifier.weight(0.7f),
                contentScale = ContentScale.Fit,
            )
        }
    }

    @Composable
    @Suppress("MagicNumber")
    private fun ColumnScope.membershipTierContent() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(AppColors.cardPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1.3f)
            ) {
                // The tier card uses the same layout as the points card, with its own title,
                // subtitle and badge strings.
                TextTitleSmall(
                    modifier = Modifier.padding(end = AppColors.horizontalPadding),
                    text = stringResource(Res.string.label_abot_kaya_ang_asenso),
                    color = MaterialTheme.colorScheme.primary,
                )
                // No colour is passed here, so this subtitle uses TextBodyLarge's own default,
                // unlike the other subtitles.
                TextBodyLarge(
                    modifier = Modifier.padding(bottom = AppColors.verticalPadding),
                    text = stringResource(Res.string.tier_card_subtitle),
                )
                // The badge uses the same clip, then background, then padding order as the other
                // badges, so it has the same pill shape.
                TextLabelLarge(
                    modifier = Modifier
                        .clip(RoundedCornerShape(AppColors.cornerRadius))
                        .background(MaterialTheme.colorScheme.primary)
                        .padding(horizontal = AppColors.horizontalPadding, vertical = AppColors.verticalPadding),
                    text = stringResource(Res.string.tier_card_badge_label),
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            }
            // The image sits after the column, so it takes the 0.7-weighted share on the right
            // side of the row.
            Image(
                painter = painterResource(Res.drawable.img_perks),
                contentDescription = null,
                modifier = Modifier.weight(0.7f),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
