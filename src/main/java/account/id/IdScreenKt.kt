/*
 * Shows an ID screen that, as written, always renders an empty-state illustration with a title and
 * description, above two menu entries for adding an owner ID or another ID. IdScreen turns the
 * NavController and the back handler into an IdCallback. IdScreenContent lays out a Scaffold with
 * a back-titled ActionBar and a scrolling column. EmptyBeneficiaryId draws the illustration and
 * the centered texts. A tap moves from a MenuItem through an IdCallback lambda to a navigate call
 * with RouteAddOwnerId or RouteAddOtherId, and the only state kept is the remembered scroll state.
 */
package account.id

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController

import com.bridetix.puregold.shared.ui.components.ActionBar
import com.bridetix.puregold.shared.ui.components.AppBodyText
import com.bridetix.puregold.shared.ui.components.AppText
import com.bridetix.puregold.shared.ui.components.MenuItem
import com.bridetix.puregold.shared.ui.navigation.RouteAddOtherId
import com.bridetix.puregold.shared.ui.navigation.RouteAddOwnerId

import theme.defaultSpacing
import theme.emptyImageSize
import theme.emptyStatePadding
import theme.screenPadding

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.add_other_id
import resources.add_owner_id
import resources.empty_id_description
import resources.empty_id_title
import resources.ic_menu_item
import resources.id_screen_title
import resources.img_empty_id

/**
 * Each recomposition builds a fresh IdCallback whose lambdas capture the navController passed at
 * that moment, so taps navigate with the most recently supplied controller.
 */
@Composable
fun IdScreen(
    navController: NavController,
    onBackPressed: () -> Unit
) {
    // Navigation is wrapped in lambdas here so IdScreenContent depends only on IdCallback and
    // never holds the NavController.
    IdScreenContent(
        callbacks = IdCallback(
            onBackPressed = onBackPressed,
            onClickAddOwnId = { navigateToAddOwnerId(navController) },
            onClickOtherId = { navigateToAddOtherId(navController) }
        )
    )
}

/**
 * Passes the route object straight to navigate with no navigation options, so each call adds the
 * owner-ID destination on top of the current one.
 */
private fun navigateToAddOwnerId(navController: NavController) = navController.navigate(RouteAddOwnerId)

/**
 * Mirrors navigateToAddOwnerId for RouteAddOtherId; the two differ only in the route object.
 */
private fun navigateToAddOtherId(navController: NavController) = navController.navigate(RouteAddOtherId)


/**
 * Holds no state except the scroll position, and every user action is delegated to the matching
 * IdCallback field.
 */
@Composable
private fun IdScreenContent(callbacks: IdCallback) {
    Scaffold(
        topBar = {
            ActionBar(
                backTitle = stringResource(Res.string.id_screen_title),
                onBackPressed = callbacks.onBackPressed,
                backgroundColor = MaterialTheme.colorScheme.surface,
            )
        },
        backgroundColor = MaterialTheme.colorScheme.background,
        content = {
            // The scaffold padding is not applied; the column pads itself.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(top = defaultSpacing, start = screenPadding, end = screenPadding)
                    .verticalScroll(
                        rememberScrollState()
                    )
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The weighted modifier built here is handed to EmptyBeneficiaryId, which applies
                // it to its outer Box rather than to its inner content.
                EmptyBeneficiaryId(
                    modifier = Modifier.weight(2f),
                )

                // Groups both menu items in one weighted child, so they share a single slot below
                // the empty state instead of being weighted separately.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    MenuItem(
                        title = stringResource(Res.string.add_owner_id),
                        startIcon = painterResource(Res.drawable.ic_menu_item)
                    ) {
                        // This trailing lambda is the click handler, and it reaches
                        // navigateToAddOwnerId only through the lambda that IdScreen placed in
                        // IdCallback.
                        callbacks.onClickAddOwnId()
                    }

                    // Uses the same ic_menu_item icon as the item above; only the title and the
                    // callback differ.
                    MenuItem(
                        title = stringResource(Res.string.add_other_id),
                        startIcon = painterResource(Res.drawable.ic_menu_item)
                    ) {
                        callbacks.onClickOtherId()
                    }
                }
            }
        }
    )
}

@Composable
private fun EmptyBeneficiaryId(
    modifier: Modifier = Modifier
) {
    // Because Modifier is the empty modifier, Modifier.then(modifier) yields the caller's modifier
    // unchanged, so a passed weight lands on this Box.
    Box(
        modifier = Modifier.then(modifier)
    ) {
        // BottomCenter pins the content to the bottom of the Box, so when the Box is taller than
        // its content the free space stays above the illustration and the texts sit next to the
        // menu items.
        Column(
            modifier = Modifier
                .padding(emptyStatePadding)
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Size comes before padding, so the padding is taken from inside emptyImageSize,
            // leaving a drawn area smaller by twice defaultSpacing per side. The null description
            // marks the image as decorative for accessibility services.
            Image(
                modifier = Modifier
                    .size(emptyImageSize)
                    .padding(defaultSpacing),
                painter = painterResource(Res.drawable.img_empty_id),
                contentDescription = null,
                contentScale = ContentScale.FillHeight
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = defaultSpacing)
            ) {
                AppText(
                    text = stringResource(Res.string.empty_id_title),
                    textAlign = TextAlign.Center
                )
                // In a Column only the Spacer's height creates the gap, so the title and body are
                // separated by exactly defaultSpacing.
                Spacer(modifier = Modifier.size(defaultSpacing))
                AppBodyText(
                    text = stringResource(Res.string.empty_id_description),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
