/*
 * Composable screen that builds fresh UI state and callbacks on each composition, then lays out a
 * card, the referral code, a share button and a terms button inside a scaffold. Sharing sends the
 * code as plain text through the system chooser. The back arrow pops the navigation stack, and the
 * terms button pushes the terms route.
 */
package referral

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.PrimaryButton
import com.bridetix.puregold.shared.ui.components.SecondaryButton
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.navigation.RouteTermsAndConditions
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.terms_and_conditions
import theme.AppColors

/**
 * My referrals: the user's referral code, shared through the system share sheet, and the
 * programme's terms.
 */
@Composable
fun ReferralScreen(
    navController: NavController,
) {
    // Not wrapped in remember, so a new state object is built on every recomposition; the code
    // shown is the one ReferralUIState starts with.
    val uiState = ReferralUIState()
    // Read here, during composition, because the share lambda runs later, outside composition,
    // where CompositionLocals can't be read.
    val context = LocalContext.current
    // Share builds an ACTION_SEND text intent and wraps it in a chooser with no title;
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an activity.
    val callback = ReferralCallback(
        onBackPressed = { navController.navigateUp() },
        onClickShare = {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, uiState.referralCode)
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        },
        onClickTermsAndConditions = { navController.navigate(RouteTermsAndConditions) },
    )

    // The scaffold's paddingValues go on the column first, so the content starts below the toolbar
    // before the horizontal padding is added.
    Scaffold(
        topBar = { Toolbar(title = "My Referrals", onBackPressed = { callback.onBackPressed() }) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = AppColors.horizontalPadding()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The card's content comes from a shared composable lambda rather than being written
            // inline.
            Card(modifier = Modifier.fillMaxWidth(), content = ReferralComposables.cardContent)
            TextBodyMedium(modifier = Modifier.padding(top = AppColors.itemSpacing()), text = "Your referral code")
            // Shows the same referralCode string that the share intent sends.
            TextTitleLarge(text = uiState.referralCode)
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(top = AppColors.itemSpacing()),
                text = "Share my referral code",
                onClick = { callback.onClickShare() }
            )
            // Its label comes from string resources, while the other texts on this screen are
            // written inline.
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(Res.string.terms_and_conditions),
                onClick = { callback.onClickTermsAndConditions() }
            )
        }
    }
}
