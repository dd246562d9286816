/*
 * Keeps the splash screen's content lambdas as values on one object, so each lambda is created
 * once instead of on every recomposition. The three public lambdas take an AnimatedVisibilityScope
 * receiver, which matches the content type of AnimatedVisibility. The card lambda passes the
 * private cardContent to Card as its column body. A private lambda previews the whole screen with
 * a default state.
 */
package com.bridetix.puregold.shared.ui.screen.splashscreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.bridetix.puregold.shared.ui.components.AppText
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.imgPaymentGcash
import resources.robotoExtraBold
import resources.vtrOnboardingKycSelfie
import theme.AppColors
import theme.AppDimens

// Composable content lambdas used by the splash screen.
object ComposableSingletons {

    /**
     * This is the card body. Card calls its content in a ColumnScope, so this receiver is
     * required. The column fills the card except for the bottom padding, and it centres both
     * images on both axes.
     */
    private val cardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .padding(bottom = AppDimens.cardContentBottomPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Padding is applied after size, so the bottom padding is taken out of logoSize rather
            // than added to it. That makes the drawn logo smaller than logoSize. Both images have
            // a null contentDescription, so accessibility services skip them.
            Image(
                painter = painterResource(Res.drawable.imgPaymentGcash),
                contentDescription = null,
                modifier = Modifier
                    .size(AppDimens.logoSize)
                    .padding(bottom = AppDimens.logoBottomPadding),
            )
            // This image keeps its intrinsic size, and its top padding sets the gap below the
            // logo.
            Image(
                painter = painterResource(Res.drawable.vtrOnboardingKycSelfie),
                contentDescription = null,
                modifier = Modifier.padding(top = AppDimens.brandImageTopPadding),
            )
        }
    }

    /**
     * The card is sized from the incoming constraints: a 400 by 800 dp area gives a 340 by 520 dp
     * card. Only the bottom corners are rounded, so the top corners stay square.
     */
    val surfaceContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Card(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .fillMaxHeight(0.65f),
            shape = RoundedCornerShape(
                bottomEnd = AppDimens.cardCornerRadius,
                bottomStart = AppDimens.cardCornerRadius,
            ),
            colors = CardDefaults.cardColors(containerColor = AppColors.primary),
            elevation = CardDefaults.cardElevation(defaultElevation = AppDimens.cardElevation),
            content = cardContent,
        )
    }

    /**
     * The offset only moves where the text is drawn, not the space it is measured into, so nearby
     * layout is unaffected.
     */
    val experienceContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        AppText(
            Modifier.offset(y = AppDimens.taglineOffset),
            "experience",
            FontWeight.Normal,
            AppColors.primary,
        )
    }

    /**
     * Both lines pass the same explicit size, weight and font family. These arguments override the
     * matching values in headlineLarge, so only the style's other attributes still apply.
     */
    val taglineContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column {
            Text(
                text = "pure shopping",
                modifier = Modifier,
                color = AppColors.primary,
                fontSize = 42.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(Res.font.robotoExtraBold)),
                maxLines = 2,
                style = MaterialTheme.typography.headlineLarge,
            )
            // Pulls the second line up so both words sit closer together
            Text(
                text = "power",
                modifier = Modifier.offset(y = -AppDimens.titleLineOverlap),
                color = AppColors.primary,
                fontSize = 42.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(Res.font.robotoExtraBold)),
                maxLines = 2,
                style = MaterialTheme.typography.headlineLarge,
            )
        }
    }

    /**
     * Renders the full screen with the default state, where the app is enabled and there is no
     * loading, error, update notice or email.
     */
    private val previewContent: @Composable () -> Unit = {
        SplashscreenContent(SplashUIState())
    }
}
