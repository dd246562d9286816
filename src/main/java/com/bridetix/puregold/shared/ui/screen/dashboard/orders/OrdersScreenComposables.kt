/*
 * Keeps composable lambdas for the orders dashboard as fields of one object, so each is created
 * once and can be passed around as a value. The public top bar builds on the private title lambda.
 * The public item lambda draws the same shimmer for every list index.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.orders

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.label_your_orders

@Suppress("kotlin:S102")
@OptIn(ExperimentalMaterial3Api::class)
object OrdersScreenComposables {
    
	/**
	 * Renders the screen content with callbacks that do nothing and a default-constructed
	 * OrdersUIState, so no click or refresh has any effect here.
	 */
	private val contentLambda: @Composable () -> Unit = {
		OrdersScreenContent(
			callback = OrdersCallback(
				onClickOrder = {},
				onClickOrderType = {},
				onRefreshOrders = {}
			),
			uiState = OrdersUIState()
		)
	}
	
	/**
	 * The text takes the full width, so TextAlign.Center centers the title across the whole bar
	 * rather than within the text's own width.
	 */
	private val titleLambda: @Composable () -> Unit = {
		TextTitleLarge(
			text = stringResource(Res.string.label_your_orders),
			modifier = Modifier.fillMaxWidth(),
			fontWeight = FontWeight.Bold,
			textAlign = TextAlign.Center
		)
	}

	// App bar showing the title, tinted from the theme's color scheme
	val topBarLambda: @Composable () -> Unit = {
		TopAppBar(
			title = titleLambda,
			colors = TopAppBarDefaults.topAppBarColors(
				containerColor = MaterialTheme.colorScheme.primary,
			),
		)
	}
	
	/**
	 * The Int item index is ignored, so item 0 and item 5 both draw an identical OrdersShimmer.
	 */
	val itemsLambda: @Composable LazyItemScope.(Int) -> Unit = {
		OrdersShimmer()
	}
	
}
