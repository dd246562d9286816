/*
 * Reads ReceiveMoneyViewModel's stateFlow and shows the account name and number, plus a QR image
 * built from qrCode. Loading and error dialogs sit over that content. The screen starts no loading
 * of its own; it only draws what the state holds.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.receive

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bridetix.puregold.shared.ui.components.ActionBar
import com.bridetix.puregold.shared.ui.components.BodyText
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.MessageDialog
import com.bridetix.puregold.shared.ui.components.TitleText
import org.koin.compose.viewmodel.koinViewModel
import theme.barcodeSize
import theme.screenHorizontalPadding
import theme.spacingMedium
import unnamed.generateQRCode

/**
 * Receive money: the account's name and number, and the QR code that a sender scans to pay into
 * this wallet.
 */
@Composable
fun ReceiveMoneyScreen(
    onBackPressed: () -> Unit,
    viewModel: ReceiveMoneyViewModel = koinViewModel()
) {
    val state by viewModel.stateFlow.collectAsState()
    Scaffold(topBar = { ActionBar(onBackPressed = onBackPressed) }) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = screenHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(spacingMedium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null name or number shows as empty text.
            TitleText(text = state.accountName.orEmpty())
            BodyText(text = state.accountNo.orEmpty())
            // No QR is drawn until qrCode is non-null; once it is, generateQRCode draws it at
            // barcodeSize.
            state.qrCode?.let { generateQRCode(Modifier.size(barcodeSize), it) }
        }
    }
    // Drawn after the Scaffold, so the dialog sits over the content.
    if (state.showLoading) {
        LoadingDialog()
    }
    // Dismissing an error leaves the screen through onBackPressed instead of clearing the error,
    // so this screen offers no retry.
    state.errorMessage?.let {
        MessageDialog(type = DialogType.Error, message = it, onDismiss = onBackPressed)
    }
}
