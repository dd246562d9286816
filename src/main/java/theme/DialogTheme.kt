/*
 * Container passes its content straight to AppTheme and adds nothing of its own.
 */
package theme

import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme

/** The app's theme applied again around a dialog's content: a dialog opens its own window. */
object DialogTheme {
    @Composable
    fun Container(content: @Composable () -> Unit) = AppTheme(content = content)
}
