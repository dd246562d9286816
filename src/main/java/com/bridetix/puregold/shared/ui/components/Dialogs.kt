/*
 * Builds every message dialog from one private MessageAlert, on top of Material 3's AlertDialog,
 * plus a blocking loading dialog and an inline error view. The public functions differ only in how
 * they take their inputs. Each picks a kind (DialogType, ResultState, AlertDialogType or
 * NoticeType), turns it into a title through the title extensions and a title colour through
 * stateColor, and passes on the first non-null of its alternative message, button text and action
 * parameters. Every dialog shows for as long as it is composed; dismissal only runs callbacks, so
 * a caller hides a dialog by leaving it out of composition.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.buttonCancel
import resources.buttonConfirm
import resources.buttonOkay
import resources.please_wait
import theme.AppColors

/** The kinds of message a dialog tells: the title and its colour follow the kind. */
enum class DialogType { Error, ErrorState, Success, Notice, Alert }

/**
 * Has a single value, whose name "Error" AlertMessageDialog uses as the title.
 */
enum class AlertDialogType { Error }

enum class NoticeType { Error }

/**
 * Error and ErrorState share the "Error" title, and the callers of stateColor treat both as
 * errors.
 */
private fun DialogType.title(): String = when (this) {
    DialogType.Error, DialogType.ErrorState -> "Error"
    DialogType.Success -> "Success"
    DialogType.Notice -> "Notice"
    DialogType.Alert -> "Alert"
}

/**
 * None maps to an empty title, which MessageAlert turns into no title slot at all.
 */
private fun ResultState.title(): String = when (this) {
    ResultState.Success -> "Success"
    ResultState.Failed -> "Failed"
    ResultState.Error -> "Error"
    ResultState.None -> ""
}

/**
 * Composable because it reads MaterialTheme. The ResultState dialogs pass result != Success, so
 * None and Failed get the error colour as well.
 */
@Composable
private fun stateColor(error: Boolean): Color =
    if (error) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary

/**
 * The one message dialog the others draw: a title, a message and one button (two when a dismiss
 * text is given). The button runs its action; tapping outside runs onDismiss.
 */
@Composable
private fun MessageAlert(
    title: String?,
    message: String?,
    confirmText: String,
    onConfirm: () -> Unit,
    dismissText: String? = null,
    onDismiss: () -> Unit = onConfirm,
    titleColor: Color = Color.Unspecified,
) {
    // onDismiss defaults to onConfirm, so unless a separate action is given, tapping outside or
    // pressing back also confirms. An empty title or message becomes a null slot rather than blank
    // text, so the dialog leaves that space out.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = if (title.isNullOrEmpty()) null else {
            { Text(text = title, color = titleColor, style = MaterialTheme.typography.titleLarge) }
        },
        text = if (message.isNullOrEmpty()) null else {
            { Text(text = message, style = MaterialTheme.typography.bodyMedium) }
        },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = if (dismissText == null) null else {
            { TextButton(onClick = onDismiss) { Text(dismissText) } }
        },
    )
}

/**
 * Callers name the state, the message and the button action in several ways; the first one given
 * is used. A trailing lambda is the button action too.
 */
@Composable
fun showDialogMessage(
    type: ResultState? = null,
    state: ResultState? = null,
    dialogState: ResultState? = null,
    resultState: ResultState? = null,
    status: ResultState? = null,
    dialogType: ResultState? = null,
    title: String? = null,
    message: String? = null,
    subtitle: String? = null,
    errorMessage: String? = null,
    description: String? = null,
    context: String? = null,
    buttonText: String? = null,
    yesTitle: String? = null,
    callback: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    onPrimaryClick: (() -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onYes: (() -> Unit)? = null,
    onBtnClick: (() -> Unit)? = null,
    onClickButtonAction: (() -> Unit)? = null,
    onPositiveClick: (() -> Unit)? = null,
    action: (() -> Unit)? = null,
    onOkayCallback: (() -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // Takes the first non-null of the six state parameters. With none given, None yields an empty
    // title and the error colour.
    val result = type ?: state ?: dialogState ?: resultState ?: status ?: dialogType ?: ResultState.None
    // The first non-null action in this order wins. onDismiss here is only a fallback button
    // action, and the chosen action also runs on a tap outside. With nothing given, onClick's
    // empty default makes the button do nothing, and the caller must still remove the dialog.
    val onButton = callback ?: onConfirm ?: onPrimaryClick ?: onRetry ?: onDismiss ?: onYes ?: onBtnClick
        ?: onClickButtonAction ?: onPositiveClick ?: action ?: onOkayCallback ?: onClick
    // For example, resultState = Success with message "Saved" and no title shows "Success" in the
    // primary colour above "Saved", with the okay button text.
    MessageAlert(
        title = title ?: result.title(),
        message = message ?: subtitle ?: errorMessage ?: description ?: context,
        confirmText = buttonText ?: yesTitle ?: stringResource(Res.string.buttonOkay),
        onConfirm = onButton,
        titleColor = stateColor(result != ResultState.Success),
    )
}

/** The same message dialog for callers that tell its kind as a DialogType. */
@Composable
fun showDialogMessage(
    type: DialogType,
    message: String,
    onConfirm: (() -> Unit)? = null,
    onPositiveClick: (() -> Unit)? = null,
) {
    // onConfirm wins over onPositiveClick. With neither, the button and a tap outside do nothing.
    MessageDialog(type = type, message = message, onDismiss = onConfirm ?: onPositiveClick ?: {})
}

/** A dialog with a spinner and an optional message, over everything, that can't be dismissed. */
@Composable
fun LoadingDialog(message: String? = null) {
    // The empty onDismissRequest makes back presses and outside taps do nothing, so the dialog
    // stays until the caller stops composing it.
    Dialog(onDismissRequest = {}) {
        Card(shape = RoundedCornerShape(AppColors.dialogCornerRadius)) {
            Column(
                modifier = Modifier.padding(AppColors.dialogPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator()
                Text(
                    text = message ?: stringResource(Res.string.please_wait),
                    modifier = Modifier.padding(top = AppColors.spacingMedium),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
fun loadingDialog(message: String? = null) = LoadingDialog(message)

@Composable
fun LoadingDialogContent() = LoadingDialog()

@Composable
fun MessageDialog(
    type: DialogType? = null,
    dialogType: DialogType? = null,
    message: String,
    buttonText: String? = null,
    onDismiss: () -> Unit,
) {
    // type wins over dialogType; with neither, the dialog is a Notice.
    val kind = type ?: dialogType ?: DialogType.Notice
    // onDismiss serves as both the button action and the outside-tap action, because
    // MessageAlert's dismiss defaults to its confirm.
    MessageAlert(
        title = kind.title(),
        message = message,
        confirmText = buttonText ?: stringResource(Res.string.buttonOkay),
        onConfirm = onDismiss,
        titleColor = stateColor(kind == DialogType.Error || kind == DialogType.ErrorState),
    )
}

@Composable
fun StatusDialog(type: DialogType, title: String? = null, message: String, onConfirm: () -> Unit) {
    // A given title replaces the kind's title, but the colour still follows the type.
    MessageAlert(
        title = title ?: type.title(),
        message = message,
        confirmText = stringResource(Res.string.buttonOkay),
        onConfirm = onConfirm,
        titleColor = stateColor(type == DialogType.Error || type == DialogType.ErrorState),
    )
}

@Composable
fun AlertMessageDialog(type: AlertDialogType, message: String, onDismiss: () -> Unit) {
    // type.name gives the title, "Error" for the only value, always in the error colour.
    MessageAlert(
        title = type.name,
        message = message,
        confirmText = stringResource(Res.string.buttonOkay),
        onConfirm = onDismiss,
        titleColor = stateColor(true),
    )
}

@Composable
fun AppDialog(
    type: DialogType = DialogType.Notice,
    title: String? = null,
    message: String,
    buttonText: String? = null,
    retryAction: () -> Unit,
) {
    // retryAction runs from the button and from a tap outside alike.
    MessageAlert(
        title = title ?: type.title(),
        message = message,
        confirmText = buttonText ?: stringResource(Res.string.buttonOkay),
        onConfirm = retryAction,
        titleColor = stateColor(type == DialogType.Error || type == DialogType.ErrorState),
    )
}

@Composable
fun ResultDialog(
    state: ResultState? = null,
    resultState: ResultState? = null,
    message: String,
    buttonText: String? = null,
    buttonLabel: String? = null,
    onDismiss: (() -> Unit)? = null,
    onButtonClick: (() -> Unit)? = null,
) {
    // state wins over resultState, and onDismiss wins over onButtonClick. With neither action,
    // only the caller can remove the dialog.
    val result = state ?: resultState ?: ResultState.None
    MessageAlert(
        title = result.title(),
        message = message,
        confirmText = buttonText ?: buttonLabel ?: stringResource(Res.string.buttonOkay),
        onConfirm = onDismiss ?: onButtonClick ?: {},
        titleColor = stateColor(result != ResultState.Success),
    )
}

@Composable
fun NoticeDialog(type: NoticeType? = null, message: String, buttonText: String, onButtonClick: () -> Unit) {
    // A null type is treated as a notice: a "Notice" title in the primary colour.
    MessageAlert(
        title = if (type == NoticeType.Error) "Error" else "Notice",
        message = message,
        confirmText = buttonText,
        onConfirm = onButtonClick,
        titleColor = stateColor(type == NoticeType.Error),
    )
}

/** Two buttons: confirm runs onConfirm, dismiss (and tapping outside) runs onDismiss. */
@Composable
fun ConfirmationDialog(
    message: String,
    dismissText: String? = null,
    confirmText: String? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    title: String? = null,
) {
    // Here onDismiss is separate from onConfirm, so a tap outside cancels rather than confirms.
    // Null texts fall back to the confirm and cancel strings.
    MessageAlert(
        title = title,
        message = message,
        confirmText = confirmText ?: stringResource(Res.string.buttonConfirm),
        onConfirm = onConfirm,
        dismissText = dismissText ?: stringResource(Res.string.buttonCancel),
        onDismiss = onDismiss,
    )
}

@Composable
fun confirmationDialog(
    title: String? = null,
    subtitle: String? = null,
    message: String? = null,
    bodyText: String? = null,
    confirmText: String? = null,
    dismissText: String? = null,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    onConfirm: () -> Unit,
    onCancel: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // The message takes subtitle, then message, then bodyText. With no cancel action, the cancel
    // button and outside taps do nothing.
    MessageAlert(
        title = title,
        message = subtitle ?: message ?: bodyText,
        confirmText = confirmText ?: positiveButtonText ?: stringResource(Res.string.buttonConfirm),
        onConfirm = onConfirm,
        dismissText = dismissText ?: negativeButtonText ?: stringResource(Res.string.buttonCancel),
        onDismiss = onCancel ?: onDismiss ?: {},
    )
}

@Composable
fun showConfirmationDialog(
    message: String,
    confirmText: String,
    cancelText: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // A positional call: cancelText lands in dismissText and onCancel in onDismiss, following
    // ConfirmationDialog's parameter order.
    ConfirmationDialog(message, cancelText, confirmText, onConfirm, onCancel)
}

/** The service advisory shown once before onboarding; its button closes it. */
@Composable
fun AnnouncementDialog(onDismiss: () -> Unit) {
    // message is null, so the dialog shows only the title and the button.
    MessageAlert(
        title = "Advisory",
        message = null,
        confirmText = stringResource(Res.string.buttonOkay),
        onConfirm = onDismiss,
    )
}

@Composable
fun AdvisoryDialog(onDismiss: () -> Unit) = AnnouncementDialog(onDismiss)

/** An error message in place of a list, with a button that tries again. */
@Composable
fun showError(message: String?, onRetry: () -> Unit) {
    // Drawn in place rather than as a dialog, so it sits in the layout where the list would be. A
    // null message shows as an empty line above the button.
    Column(
        modifier = Modifier.fillMaxWidth().padding(AppColors.contentPadding()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = message.orEmpty(), color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
        TextButton(onClick = onRetry) { Text("Try again") }
    }
}

/** A row card of the account menu: its icon, its title, and a tap that opens it. */
@Composable
fun ConfirmationDialogCardContent(title: String, icon: Painter, onClick: () -> Unit) {
    // The whole card is the tap target, through noRippleClickable, and the row padding sits inside
    // the card.
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = AppColors.spacingSmall).noRippleClickable { onClick() },
        shape = RoundedCornerShape(AppColors.cardCornerRadius),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(AppColors.cardPadding),
            horizontalArrangement = Arrangement.spacedBy(AppColors.spacingMedium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The fixed-size Box keeps the icon slot the same width on every card, so the titles
            // line up.
            Box(modifier = Modifier.size(AppColors.buttonIconSize)) {
                Icon(painter = icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            }
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
