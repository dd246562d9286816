/*
 * Shows a modal dialog with a certification banner, two logo tiles side by side and a full-width
 * dismiss button. A dismiss request from outside the dialog and a press of the button both call
 * the same onDismiss. The dialog keeps no visibility flag of its own, so the caller has to stop
 * composing it inside that callback, or it stays on screen. Corner radii, paddings and image sizes
 * all come from AppColors helpers, and DialogTheme.Container wraps the whole content.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.window.Dialog
import com.bridetix.puregold.shared.ui.components.OutlineButton
import theme.AppColors
import theme.DialogTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.button_dismiss
import resources.img_certificate_seal
import resources.image_certified
import resources.image_dti_dpo_2025

@Composable
fun HomeCertificatesDialog(onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        DialogTheme.Container {
            // Clip comes before background so the surface colour fills only the rounded shape; in
            // the other order the corners would paint square. Padding comes last, so it sits
            // inside the coloured area.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .clip(RoundedCornerShape(AppColors.dialogCornerRadius()))
                    .background(color = MaterialTheme.colorScheme.surface)
                    .padding(horizontal = AppColors.dialogHorizontalPadding(), vertical = AppColors.dialogVerticalPadding())
            ) {
                // Only the height is fixed, so under the default Fit scaling the width follows the
                // image's aspect ratio. A null description marks all three images as decorative
                // for accessibility.
                Image(
                    painter = painterResource(Res.drawable.image_certified),
                    contentDescription = null,
                    modifier = Modifier.height(AppColors.certifiedImageHeight())
                )

                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Fit keeps the whole logo inside the square, which can leave empty margins
                    // around it.
                    Image(
                        painter = painterResource(Res.drawable.image_dti_dpo_2025),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .clip(RoundedCornerShape(AppColors.logoCornerRadius()))
                            .size(AppColors.logoSize())
                    )
                    // Crop fills the same square and trims any overflow, so the two tiles keep the
                    // same size whatever the source proportions.
                    Image(
                        painter = painterResource(Res.drawable.img_certificate_seal),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .clip(RoundedCornerShape(AppColors.logoCornerRadius()))
                            .size(AppColors.logoSize())
                    )
                }

                // The button stretches to the column's inner width, inside the horizontal padding.
                OutlineButton(
                    text = stringResource(Res.string.button_dismiss),
                    onClick = onDismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }
    }
}
