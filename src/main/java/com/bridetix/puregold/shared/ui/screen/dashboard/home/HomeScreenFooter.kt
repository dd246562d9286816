/*
 * Draws the home screen footer as one row with two columns. The left column holds social icons,
 * legal links and the version text. The narrower right column shows certificate images and acts as
 * one tap target. The footer keeps no state: every tap calls the matching lambda from the caller,
 * and the caller decides what happens next.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.TextLabelSmall
import resources.Res
import resources.ic_facebook
import resources.ic_tiktok
import resources.ic_youtube
import resources.img_certificate_logo
import resources.img_certificate_seal
import resources.img_certificates
import resources.privacy_policy
import resources.terms_and_conditions
import theme.certificateLogoSize
import theme.certificateSealSize
import theme.cornerRadius
import theme.iconSize
import theme.iconSpacing
import theme.screenPadding
import theme.spacingMedium
import theme.spacingSmall
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * versionName is shown exactly as given. Each callback runs once for each tap on its own element
 * and receives no arguments.
 */
@Composable
fun HomeScreenFooter(
    versionName: String,
    onClickTermsAndConditions: () -> Unit,
    onClickPrivacyPolicy: () -> Unit,
    onClickTikTok: () -> Unit,
    onClickYoutube: () -> Unit,
    onClickFacebook: () -> Unit,
    onClickCertificates: () -> Unit
) {
    // Intrinsic max height lets both columns fill the full footer height
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(horizontal = screenPadding, vertical = spacingMedium)
    ){
        // The weights 1f and 0.7f split the width left after padding in a ratio of 1 to 0.7. For
        // example, 340dp of free width gives this column 200dp and the certificate column 140dp.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        ){
            TextLabelLarge(
                text = "Follow us",
                fontWeight = FontWeight.Bold
            )

            // Arrangement.spacedBy puts iconSpacing only between the three icons, not before the
            // first or after the last. The top padding separates the icons from the heading.
            Row(
                modifier = Modifier.padding(top = spacingSmall),
                horizontalArrangement = Arrangement.spacedBy(iconSpacing),
                verticalAlignment = Alignment.CenterVertically
            ){
                // All three social icons follow the same pattern. Each is sized to iconSize and
                // forwards its tap without passing any value.
                Image(
                    painter = painterResource(Res.drawable.ic_tiktok),
                    contentDescription = null,
                    modifier = Modifier.clickable { onClickTikTok() }.size(iconSize)
                )

                Image(
                    painter = painterResource(Res.drawable.ic_youtube),
                    contentDescription = null,
                    modifier = Modifier.clickable { onClickYoutube() }.size(iconSize)
                )

                Image(
                    painter = painterResource(Res.drawable.ic_facebook),
                    contentDescription = null,
                    modifier = Modifier.clickable { onClickFacebook() }.size(iconSize)
                )
            }

            // Padding comes before clickable, so the spacingMedium gap above the text is not part
            // of the tap area. Only the text itself opens the terms.
            TextLabelSmall(
                modifier = Modifier.padding(top = spacingMedium).clickable {
                    onClickTermsAndConditions()
                },
                text = stringResource(Res.string.terms_and_conditions)
            )

            // This link has no top padding, so it sits directly under the terms link.
            TextLabelSmall(
                modifier = Modifier.clickable {
                    onClickPrivacyPolicy()
                },
                text = stringResource(Res.string.privacy_policy)
            )

            // The version text has no click handler and only displays the value passed in.
            TextLabelSmall(
                text = versionName
            )
        }

        // Because fillMaxHeight comes after clickable, the tap area covers the full column height.
        // A tap anywhere in this column, including empty space, calls onClickCertificates.
        Column(
            modifier = Modifier.weight(0.7f).clickable { onClickCertificates() }.fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // Only the height is fixed, so the width follows the image's own proportions.
            Image(
                painter = painterResource(Res.drawable.img_certificates),
                contentDescription = null,
                modifier = Modifier.height(iconSize)
            )

            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                // ContentScale.Crop fills the fixed size and trims any overflow. The clip then
                // rounds the corners of that sized area. The seal image below uses the same steps.
                Image(
                    painter = painterResource(Res.drawable.img_certificate_logo),
                    contentDescription = null,
                    modifier = Modifier.clip(RoundedCornerShape(cornerRadius)).size(certificateLogoSize),
                    contentScale = ContentScale.Crop
                )

                Image(
                    painter = painterResource(Res.drawable.img_certificate_seal),
                    contentDescription = null,
                    modifier = Modifier.clip(RoundedCornerShape(cornerRadius)).size(certificateSealSize),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
