/*
 * Holds thin wrappers and small shared widgets. Most functions forward their arguments, under the
 * names the screens use, to shared components such as SwipeToRefresh, NumPad, LabeledCheckbox and
 * IconNumberBadge. The rest build small rows, chips, shimmer placeholders and dialogs directly
 * from Material 3. The dialog widgets keep at most a little remembered state of their own, such as
 * the typed barcode or the date picker's selection. They report results through callbacks and
 * leave it to the caller to stop showing them.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import com.valentinilk.shimmer.shimmer
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.buttonCancel
import resources.buttonConfirm
import resources.buttonClose
import resources.buttonSubmit
import resources.ic_search
import theme.AppColors
import unnamed.generateBarcode
import unnamed.generateQRCode

/**
 * Passes no refreshing value, so SwipeToRefresh falls back on its own default for it; the two
 * wrappers below pass it explicitly.
 */
@Composable
fun swipeToRefresh(modifier: Modifier = Modifier, onRefresh: () -> Unit, content: @Composable () -> Unit) =
    SwipeToRefresh(modifier = modifier, onRefresh = onRefresh, content = content)

@Composable
fun PullToRefreshLayout(modifier: Modifier, refreshing: Boolean, onRefresh: () -> Unit, content: @Composable () -> Unit) =
    SwipeToRefresh(modifier = modifier, refreshing = refreshing, onRefresh = onRefresh, content = content)

/**
 * The same as PullToRefreshLayout under other parameter names, with a default modifier.
 */
@Composable
fun PullToRefreshBox(modifier: Modifier = Modifier, isRefreshing: Boolean, onRefresh: () -> Unit, content: @Composable () -> Unit) =
    SwipeToRefresh(modifier = modifier, refreshing = isRefreshing, onRefresh = onRefresh, content = content)

/**
 * The payment page: progress goes to onProgress; whether the page may go on, and the go-on action
 * with its reference number, are passed on as LoadWebUrl reports them.
 */
@Composable
fun loadWebUrl(
    modifier: Modifier,
    url: String,
    onProgress: (Int) -> Unit,
    onProceedChanged: (Boolean) -> Unit,
    onProceedClicked: (Boolean, String) -> Unit,
) = LoadWebUrl(modifier, url, onProgress, onProceedChanged, onProceedClicked)

/**
 * A lowercase alias that shows LoadingDialog with no message, so the please_wait string is shown.
 */
@Composable
fun loading() = LoadingDialog()

/** The PIN keypad: digits go to onNumberClick, the backspace key to onDeleteClick. */
@Composable
fun NumberKeypad(modifier: Modifier = Modifier, enabled: Boolean, onNumberClick: (String) -> Unit, onDeleteClick: () -> Unit) =
    NumPad(modifier = modifier, enabled = enabled, onNumKeyClick = onNumberClick, onClickBackSpace = onDeleteClick)

/**
 * Renames the parameters for LabeledCheckbox; onCheckedChange becomes onCheck.
 */
@Composable
fun ToggleCheckBoxLabeled(modifier: Modifier = Modifier, checked: Boolean, onCheckedChange: (Boolean) -> Unit, label: String) =
    LabeledCheckbox(modifier = modifier, checked = checked, onCheck = onCheckedChange, label = label)

/**
 * count is nullable and is handed to IconNumberBadge unchanged.
 */
@Composable
fun CartBadge(count: Int?, content: @Composable () -> Unit) = IconNumberBadge(count = count, content = content)

/**
 * contentDescription is null, so accessibility services treat the image as decorative.
 */
@Composable
fun HeaderImage(modifier: Modifier = Modifier, painter: Painter, fontWeight: FontWeight? = null) {
    Image(painter = painter, contentDescription = null, modifier = modifier)
}

/** A row of a menu: its icon, its title, and a tap that opens it. */
@Composable
fun MenuItem(title: String, startIcon: Painter, onClick: () -> Unit) {
    // The whole row is the tap target. padding comes after clickable, so the padded area responds
    // to taps too.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(AppColors.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(AppColors.spacingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = startIcon, contentDescription = null, modifier = Modifier.size(AppColors.buttonIconSize))
        Text(text = title, style = MaterialTheme.typography.bodyLarge)
    }
}

/** The picked day goes to onDateSelected as year-month-day (null when none is picked); cancel closes without one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BirthdatePickerDialog(onDateSelected: (String?) -> Unit, onDismiss: () -> Unit) {
    // selectedDateMillis stays null until the user picks a day.
    val state = rememberDatePickerState()
    // The picker's milliseconds are read as a UTC instant, matching how DatePicker reports the
    // chosen day, so the local date comes out as the day picked. toString gives ISO form: year,
    // month and day, zero-padded and joined by hyphens.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onDateSelected(state.selectedDateMillis?.let { java.time.Instant.ofEpochMilli(it).atOffset(java.time.ZoneOffset.UTC).toLocalDate().toString() }) }) { Text(stringResource(Res.string.buttonConfirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(Res.string.buttonCancel)) } },
    ) {
        DatePicker(state = state)
    }
}

/** While revealed, the actions stand before the content. */
@Composable
fun SwipeToRevealItem(isRevealed: Boolean, actions: @Composable RowScope.() -> Unit, content: @Composable () -> Unit) {
    // The content takes the remaining width through weight, so revealed actions appear at the end
    // without squeezing themselves. Nothing here tracks a swipe or animates; isRevealed alone
    // decides.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f)) { content() }
        if (isRevealed) actions()
    }
}

/** A grey shimmering card that stands for a product while the list loads. */
@Composable
fun ProductItemShimmer(modifier: Modifier = Modifier) {
    // shimmer comes before background in the chain, so the grey rounded box is drawn inside the
    // shimmer effect.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(AppColors.productListHeight())
            .shimmer()
            .background(Color.LightGray, RoundedCornerShape(AppColors.shimmerCornerRadius())),
    )
}

/**
 * An alias that uses only the default modifier.
 */
@Composable
fun ProductItemPlaceholder() = ProductItemShimmer()

/** A field for a barcode typed by hand; submit passes it on. */
@Composable
fun EnterBarcodeDialog(onSubmit: (String) -> Unit, onDismiss: () -> Unit) {
    // Starts empty each time the dialog enters composition. remember keeps the typed text across
    // recompositions while the dialog is open.
    var code by remember { mutableStateOf("") }
    // Submit is disabled while the text is blank, but the code is passed on untrimmed, so
    // surrounding spaces reach onSubmit. The dialog stays open until the caller removes it.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { OutlinedTextField(value = code, onValueChange = { code = it }, singleLine = true) },
        confirmButton = { TextButton(onClick = { onSubmit(code) }, enabled = code.isNotBlank()) { Text(stringResource(Res.string.buttonSubmit)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(Res.string.buttonCancel)) } },
    )
}

@Composable
fun BarcodeInputDialog(onSubmit: (String) -> Unit, onDismiss: () -> Unit) = EnterBarcodeDialog(onSubmit, onDismiss)

/** A QR code or a barcode shown large, with its value under it, to show a cashier. */
@Composable
fun CodePreviewDialog(qrCode: String? = null, barcode: String? = null, onDismiss: () -> Unit) {
    // qrCode wins when both are given: a non-null qrCode draws a QR code and shows its text.
    // Otherwise the barcode is drawn, with a null barcode treated as an empty string. With both
    // null the dialog shows a "Barcode" title over an empty code.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (qrCode != null) "QR Code" else "Barcode") },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                if (qrCode != null) generateQRCode(Modifier.fillMaxWidth(), qrCode) else generateBarcode(Modifier.fillMaxWidth(), barcode.orEmpty(), false)
                Text(text = qrCode ?: barcode.orEmpty(), style = MaterialTheme.typography.titleMedium)
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(Res.string.buttonClose)) } },
    )
}

@Composable
fun DialogCodePreview(qrCode: String? = null, barcode: String? = null, onDismissRequest: () -> Unit) =
    CodePreviewDialog(qrCode, barcode, onDismissRequest)

@Composable
fun CardCodeDialog(qrCode: String? = null, barcode: String? = null, onDismiss: () -> Unit) =
    CodePreviewDialog(qrCode, barcode, onDismiss)

/** A transaction row: icon, title and description, and the amount (credits in the primary colour). */
@Composable
fun TransactionItem(
    modifier: Modifier = Modifier,
    icon: Painter?,
    title: String,
    description: String,
    amount: String,
    isCredit: Boolean = false,
    onClick: () -> Unit,
) {
    // The full-width row is all clickable. The text column takes the remaining width through
    // weight, so the amount keeps its own size at the end while long titles wrap.
    Row(
        modifier = modifier.fillMaxWidth().clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(AppColors.spacingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null icon leaves no gap, because spacedBy only spaces the children that are present.
        if (icon != null) Icon(painter = icon, contentDescription = null, modifier = Modifier.size(AppColors.buttonIconSize))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
            Text(text = description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Text(
            text = amount,
            fontWeight = FontWeight.Bold,
            color = if (isCredit) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        )
    }
}

/** A chip of a filter row; the selected one is filled. */
@Composable
fun ServiceItem(label: String, selected: Boolean, onClick: () -> Unit) {
    // The end padding spaces the chips when several sit in a row.
    FilterChip(selected = selected, onClick = onClick, label = { Text(label) }, modifier = Modifier.padding(end = AppColors.spacingSmall))
}

/** A search bar look-alike that opens the search when tapped. */
@Composable
fun SearchProductBar(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The outer padding sits outside the grey background and the inner padding inside it.
    // clickable sits between them, so the tap area is exactly the grey box.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppColors.spacingSmall)
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(AppColors.cornerRadius))
            .clickable { onClick() }
            .padding(AppColors.spacingSmall),
        horizontalArrangement = Arrangement.spacedBy(AppColors.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(Res.drawable.ic_search), contentDescription = null)
        Text(text = "Search", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** A click handler that takes nothing and gives nothing back. */
typealias VoidCallback = () -> Unit

/** The width the swipe menu may open to, as last measured. */
fun readContextMenuWidth(contextMenuWidth: MutableState<Float>): Float = contextMenuWidth.value

/**
 * Writes straight to the MutableState, so any composable that reads it recomposes.
 */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
