/*
 * Shows one FAQ entry: its question as a bold heading over a web view whose url is the entry's
 * answers field. FAQPreviewScreen collects the view model's state and builds the callbacks, and
 * FAQScreenContent only renders what it receives. Until a FAQ arrives, the heading and the url
 * fall back to empty strings.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.support.faq

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.loadWebData
import org.koin.compose.viewmodel.koinViewModel
import theme.AppColors

@Composable
internal fun FAQPreviewScreen(
    navController: NavController,
    viewModel: FAQPreviewViewModel = koinViewModel()
) {
    // Recomposes on every StateFlow emission, starting from the initial state, which holds no FAQ.
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on navController, the back lambda survives recomposition and is rebuilt only when a
    // different controller is passed.
    FAQScreenContent(
        callback = FAQPreviewCallback(
            onBackPressed = remember(navController) { { navController.navigateUp() } },
            onClickOtherInquiry = remember { {  } },
            onClickMessageUs = remember { {  } },
            onClickSubmitReport = remember { {  } }
        ),
        uiState = uiState
    )
}

/**
 * Takes all its data and actions as parameters and holds no state of its own.
 */
@Composable
private fun FAQScreenContent(callback: FAQPreviewCallback, uiState: FAQPreviewUiState) {
    // Scaffold insets are applied only at the top and bottom; side spacing comes from the theme's
    // horizontal padding.
    Scaffold(
        topBar = {
            Toolbar(
                onBackPressed = callback.onBackPressed,
                title = "Frequently Ask Questions"
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    )
                    .padding(horizontal = AppColors.horizontalPadding()),
                verticalArrangement = Arrangement.spacedBy(AppColors.itemSpacing()),
                horizontalAlignment = Alignment.Start
            ) {
                // A null faq shows empty text instead of failing.
                TextBodyLarge(
                    text = uiState.faq?.questions.orEmpty(),
                    fontWeight = FontWeight.Bold
                )
                // weight(1f) gives the web view all of the Column's height left below the heading.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(AppColors.contentPadding()),
                    contentAlignment = Alignment.TopStart
                ) {
                    loadWebData(
                        modifier = Modifier.fillMaxWidth(),
                        canGoBack = true,
                        canGoForward = true,
                        url = uiState.faq?.answers.orEmpty()
                    )
                }
            }
        }
    )
}
