/*
 * Holds reusable card content that lays out a drawable beside a caption string in one padded,
 * vertically centred row. The lambda has a ColumnScope receiver, so it can only be invoked from a
 * column-like content slot. All padding values come from AppColors.
 */
package referral

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import resources.Res
import resources.ic_referral_reward
import resources.referral_caption
import theme.AppColors
import com.bridetix.puregold.shared.ui.components.TextBodySmall
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

object ReferralComposables {
    val cardContent: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = AppColors.horizontalPadding(),
                    vertical = AppColors.itemSpacing()
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription leaves this image out of accessibility announcements.
            Image(
                painter = painterResource(Res.drawable.ic_referral_reward),
                contentDescription = null,
                modifier = Modifier.padding(end = AppColors.itemSpacing())
            )
            // weight(1f) gives the text all the width left after the image, so long captions wrap.
            // This start padding plus the image's end padding leaves twice itemSpacing between
            // them.
            TextBodySmall(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = AppColors.itemSpacing()),
                text = stringResource(Res.string.referral_caption)
            )
        }
    }
}
