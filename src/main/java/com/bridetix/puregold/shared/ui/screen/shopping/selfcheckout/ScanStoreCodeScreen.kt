/*
 * Runs a self-checkout step that scans a store QR code and, once the code is accepted, opens the
 * item cart. The screen holds one local flag that decides whether the scanner or the result phase
 * is shown. A scan or entry callback from the scanner clears that flag and passes the string to
 * the ViewModel. The ViewModel's uiState then drives a loading spinner and an error panel. The
 * error panel can turn the scanner back on or leave the screen, and a successful activation
 * replaces the self-checkout route with the cart.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.selfcheckout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.CameraScanner
import com.bridetix.puregold.shared.ui.components.SmallTextButton
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import com.bridetix.puregold.shared.ui.navigation.RouteSelfCheckout
import dimens.iconSizeLarge
import dimens.iconSizeSmall
import dimens.qrFrameCornerRadius
import dimens.qrFrameSize
import dimens.spacingLarge
import dimens.spacingMedium
import dimens.spacingSmall
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.buttonClose
import resources.buttonOkay
import resources.icClose
import resources.icStoreCode
import resources.labelScanStoreCode
import resources.vtrNotice

/**
 * Entry composable; the ViewModel comes from Koin unless a caller passes one in.
 */
@Composable
fun ScanStoreCodeScreen(
    navController: NavController,
    viewModel: ScanStoreCodeViewModel = koinViewModel()
) {
    // collectAsState makes each change to loadingActivateCart or errorMessage recompose this
    // screen, which is how the non-scanner phase follows the ViewModel.
    val uiState by viewModel.uiState.collectAsState()
    /**
     * CONTENT ORDER
     * 1. SCANNER (QR CODE OR MANUAL ENTER - DEFAULT FIRST)
     * 2. LOADING (PREPARING SELF CHECKOUT)
     * 3. ERROR MESSAGE (LASTLY SHOWN IF ERROR EXISTS)
     *
     * SCANNER WILL NOT BE SHOWN TOGETHER WITH THE OTHER CONTENTS
     */
    var scannerActive by remember { mutableStateOf(true) }

    // scannerActive lives only in this composition and not in the ViewModel. Setting it to false
    // before calling the ViewModel removes the scanner from composition, so the loading or error
    // content replaces it rather than stacking on it.
    if (scannerActive) {
        StoreQRCodeScanner(
            onStoreCodeScanned = { storeCode ->
                /// CHECK IF STORE CODE IS VALID
                scannerActive = false
                viewModel.activateCart(
                    qrCode = storeCode,
                    onActivateCart = {
                        navController.navigate(route = RouteItemCart) {
                            // popUpTo with inclusive = true also removes the RouteSelfCheckout
                            // entry and anything above it, so pressing back from the cart skips
                            // both this scan screen and the self-checkout entry.
                            popUpTo(RouteSelfCheckout) { inclusive = true }
                        }
                    }
                )
            },
            onStoreCodeEntered = { errorMessage ->
                scannerActive = false
                viewModel.showErrorMessage(
                    message = errorMessage
                )
            },
            onClose = { navController.popBackStack() }
        )
    }
    else{
        // The spinner shows only while uiState.loadingActivateCart is true. Only an enter
        // transition is set here, so the exit uses AnimatedVisibility's default.
        AnimatedVisibility(
            visible = uiState.loadingActivateCart,
            enter = expandVertically()
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ){
                CircularProgressIndicator()
            }
        }
        // isNullOrEmpty treats both null and "" as no error. An empty message therefore shows
        // nothing, even though the scanner is already hidden.
        AnimatedVisibility(
            visible = !uiState.errorMessage.isNullOrEmpty(),
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            // The ?: "" fallback lets the panel compose while errorMessage is null, for example
            // during its exit. The first action clears the error before reactivating the scanner,
            // so a later switch back to this branch starts without the old message.
            ErrorMessage(
                message = uiState.errorMessage ?: "",
                onFirstAction = {
                    viewModel.resetError()
                    scannerActive = true
                },
                onSecondAction = {
                    navController.popBackStack()
                }
            )
        }
    }
}

/**
 * Full-screen scanner layout. The three callbacks are handed to CameraScanner by position, so
 * their order (scanned, entered, close) must match CameraScanner's parameter order.
 */
@Composable
private fun StoreQRCodeScanner(
    onStoreCodeScanned: (String) -> Unit,
    onStoreCodeEntered: (String) -> Unit,
    onClose: () -> Unit
) {
    var closeRequested by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize()
    ){
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // The four spacer weights (1, 0.2, 0.5, 1) split the leftover height. With a total of
            // 2.7, the top spacer gets about 37% of the free space and the gap under the camera
            // gets about 7%.
            Spacer(modifier = Modifier.weight(1f))
            // The frame is clipped to its bounds and then to a rounded shape of size qrFrameSize,
            // so the camera preview fits inside the rounded QR frame.
            CameraScanner(
                Modifier
                    .clipToBounds()
                    .size(qrFrameSize)
                    .clip(RoundedCornerShape(qrFrameCornerRadius)),
                { onStoreCodeScanned(it) },
                { onStoreCodeEntered(it) },
                onClose
            )
            Spacer(modifier = Modifier.weight(0.2f))
            Row(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(top = spacingSmall),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                Image(
                    painter = painterResource(Res.drawable.icStoreCode),
                    contentDescription = null,
                    modifier = Modifier
                        .size(iconSizeSmall)
                        .padding(end = spacingSmall)
                )
                TextBodyLarge(
                    text = stringResource(Res.string.labelScanStoreCode)
                )
            }
            Spacer(modifier = Modifier.weight(0.5f))
            // This Close row calls the same onClose that CameraScanner receives, so both paths
            // lead to the caller's popBackStack.
            Row(
                modifier = Modifier.noRippleClickable {
                    closeRequested = true
                    onClose()
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                Icon(
                    painter = painterResource(Res.drawable.icClose),
                    contentDescription = null
                )
                TextBodyLarge(
                    text = stringResource(Res.string.buttonClose)
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Full-screen error panel showing a message and two actions. What each action does is decided by
 * the caller.
 */
@Composable
private fun ErrorMessage(
    message: String,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit
){
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize()
    ){
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(Res.drawable.icStoreCode),
                contentDescription = null,
                modifier = Modifier
                    .size(iconSizeLarge)
                    .padding(bottom = spacingMedium)
            )
            TextBodyLarge(
                modifier = Modifier.padding(horizontal = spacingLarge, vertical = spacingSmall),
                text = message,
                textAlign = TextAlign.Center
            )
            // Tapping this button runs onFirstAction, which the caller uses to clear the error and
            // reopen the scanner.
            SmallTextButton(
                text = stringResource(Res.string.vtrNotice),
                onClick = { onFirstAction() }
            )
            // The "okay" label is plain text made clickable without a ripple. It runs
            // onSecondAction, which the caller maps to leaving the screen.
            TextBodyMedium(
                text = stringResource(Res.string.buttonOkay),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = spacingMedium)
                    .noRippleClickable{
                        onSecondAction()
                    }
            )
        }
    }
}
