/*
 * Two Texts sit in a Column, centred both ways within whatever size the caller's modifier gives: a
 * fixed greeting in the theme's headlineSmall style, then the e-mail. The e-mail's Text fills the
 * column's width and centres its own lines, so an address that wraps stays centred line by line.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** The splash's welcome for a signed-in user: a plain greeting naming the account's e-mail. */
@Composable
fun SuccessAnimation(modifier: Modifier, email: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "Welcome back!", style = MaterialTheme.typography.headlineSmall)
        Text(modifier = Modifier.fillMaxWidth(), text = email, textAlign = TextAlign.Center)
    }
}
