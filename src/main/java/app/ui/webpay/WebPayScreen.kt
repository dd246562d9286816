/*
 * Shows a payment web page under a toolbar and keeps the user on it until the page allows leaving.
 * WebPayScreen creates three remembered states that the toolbar and the content share. The page's
 * load percent feeds a progress bar, and the page's proceed flag decides whether back navigation
 * runs. A blocked back press raises a pending flag, which shows an error dialog until it is
 * dismissed. Proceed clicks from the page go straight to onProceed.
 */
package app.ui.webpay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import resources.Res
import resources.buttonOkay
import theme.AppColors

import com.bridetix.puregold.shared.ui.components.showDialogMessage
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.loadWebUrl

import org.jetbrains.compose.resources.stringResource

@Composable
fun WebPayScreen(
    url: String?,
    onBackPressed: () -> Unit,
    onProceed: (Boolean, String) -> Unit
) {
    // Holds a fraction from 0 to 1, written as percent / 100 by the page's progress callback.
    val progress = remember { mutableStateOf(0f) }
    // Starts true so back works before the page reports anything; the page's proceed flag then
    // overwrites it.
    val backEnabled = remember { mutableStateOf(true) }
    // Set only by a back press while back is disabled, and cleared when the dialog is dismissed.
    val paymentPending = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            BackNavigation(onBackPressed, backEnabled, paymentPending)
        },
        content = { padding ->
            WebPayContent(url, onProceed, progress, backEnabled, padding)
        }
    )
    if (isPaymentPending(paymentPending)) {
        showDialogMessage(
            dialogType = ResultState.ErrorState,
            message = "Please complete the payment process on this screen.",
            buttonText = stringResource(Res.string.buttonOkay)
        ) {
            dismissOverlay(paymentPending)
        }
    }
}

@Composable
private fun BackNavigation(
    onBackPressed: () -> Unit,
    backEnabled: MutableState<Boolean>,
    paymentPending: MutableState<Boolean>
) {
    // Keyed only on onBackPressed. The state holders are the same remembered objects on each
    // recomposition, and the lambda reads their values at click time.
    val onBack = remember(onBackPressed) { { onBackClicked(onBackPressed, backEnabled, paymentPending) } }
    Toolbar(onNavigationClick = onBack)
}

private fun onBackClicked(
    onBackPressed: () -> Unit,
    backEnabled: MutableState<Boolean>,
    paymentPending: MutableState<Boolean>
) {
    // For example, after the page reports proceed as false, a toolbar click skips onBackPressed
    // and raises the dialog instead.
    if (isBackEnabled(backEnabled)) {
        onBackPressed()
    } else {
        setPaymentPending(paymentPending, true)
    }
}

@Composable
private fun WebPayContent(
    url: String?,
    onProceed: (Boolean, String) -> Unit,
    progress: MutableState<Float>,
    backEnabled: MutableState<Boolean>,
    paddingValues: PaddingValues
) {
    Column(
        modifier = Modifier.padding(
            top = paddingValues.calculateTopPadding(),
            bottom = paddingValues.calculateBottomPadding()
        ).fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val current = currentProgress(progress)
        // The bar appears only mid-load. A report of 45 gives 0.45 and shows it, while 0 or 100
        // give 0.0 or 1.0 and hide it.
        if (current in 0.01f..0.99f) {
            LinearProgressIndicator(
                progress = { currentProgress(progress) },
                modifier = Modifier.fillMaxWidth().height(AppColors.progressIndicatorHeight),
                color = MaterialTheme.colorScheme.primary,
            )
        }
        // Weight 1 lets the page fill the column space left under the bar; a null url is passed on
        // as an empty string.
        loadWebUrl(
            Modifier.weight(1f),
            url = url ?: "",
            onProgress = { percent ->
                setProgressPercent(progress, percent)
            },
            onProceedChanged = { value ->
                onProceedEnabledChanged(backEnabled, value)
            },
            onProceedClicked = { value, referNo ->
                onProceedPayment(onProceed, value, referNo)
            }
        )
    }
}

private fun getProgress(progressState: MutableState<Float>): Float {
    return progressState.value
}

private fun currentProgress(progressState: MutableState<Float>): Float {
    return getProgress(progressState)
}

private fun setProgress(progressState: MutableState<Float>, value: Float) {
    progressState.value = value
}

/**
 * The integer percent becomes a fraction, e.g. 37 gives 0.37. Nothing clamps it, so values outside
 * 0 to 100 pass through.
 */
private fun setProgressPercent(progressState: MutableState<Float>, percent: Int) {
    setProgress(progressState, percent / 100f)
}

/**
 * Back navigation stays enabled exactly while the page's proceed flag is true.
 */
private fun onProceedEnabledChanged(backEnabled: MutableState<Boolean>, value: Boolean) {
    setBackEnabled(backEnabled, value)
}

private fun onProceedPayment(onProceed: (Boolean, String) -> Unit, value: Boolean, referNo: String) {
    onProceed(value, referNo)
}

private fun dismissOverlay(paymentPending: MutableState<Boolean>) {
    setPaymentPending(paymentPending, false)
}

private fun isBackEnabled(backEnabled: MutableState<Boolean>): Boolean {
    return backEnabled.value
}

private fun setBackEnabled(backEnabled: MutableState<Boolean>, value: Boolean) {
    backEnabled.value = value
}

private fun isPaymentPending(paymentPending: MutableState<Boolean>): Boolean {
    return paymentPending.value
}

private fun setPaymentPending(paymentPending: MutableState<Boolean>, value: Boolean) {
    paymentPending.value = value
}
