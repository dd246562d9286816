/*
 * Maps each screen's top bar call onto Toolbar or VerificationTopBar, turning that screen's
 * parameter names and choices into the ones Toolbar takes.
 */
package com.bridetix.puregold.shared.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/*
 * Top bars under the names the screens call them by; each draws Toolbar (or VerificationTopBar for
 * the step counter), with a back arrow when a back action is given.
 */

@Composable
fun AppTopBar(
    onBackClick: (() -> Unit)? = null,
    leftButtonClick: (() -> Unit)? = null,
    title: String? = null,
    centerTitle: String? = null,
    showLeftItem: Boolean = true,
    color: Color? = null,
    backgroundColor: Color? = null,
    iconColor: Color? = null,
) {
    // onBackClick wins over leftButtonClick, and showLeftItem false drops both. title wins over
    // centerTitle. A non-null iconColor sets isActive and, when color is absent, also becomes the
    // title colour.
    Toolbar(
        navigationAction = if (showLeftItem) onBackClick ?: leftButtonClick else null,
        title = title ?: centerTitle,
        isActive = iconColor != null,
        containerColor = backgroundColor,
        titleColor = color ?: iconColor,
    )
}

@Composable
fun TopBar(title: String, onBack: () -> Unit) {
    Toolbar(navigationAction = onBack, title = title)
}

@Composable
fun ActionBar(
    backTitle: String? = null,
    onBackPressed: () -> Unit,
    backgroundColor: Color? = null,
    showBackButton: Boolean = true,
) {
    // With showBackButton false there is no navigation action, even though onBackPressed must
    // still be passed.
    Toolbar(
        navigationAction = if (showBackButton) onBackPressed else null,
        title = backTitle,
        containerColor = backgroundColor,
    )
}

@Composable
fun RegistrationTopBar(totalSteps: Int, currentStep: Int, onBackPressed: () -> Unit) {
    VerificationTopBar(totalSteps = totalSteps, currentStep = currentStep, onBackPressed = onBackPressed)
}
