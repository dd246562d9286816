package com.bridetix.puregold.shared.ui.screen.dashboard.orders

import androidx.compose.foundation.layout.h
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.f
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.C_2
import androidx.compose.ui.text.style.j_2
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.label_your_orders

/**
 * Single holder for the orders screen's composable lambdas; stored as vals so each lambda is one
 * shared instance.
 */
@Suppress("kotlin:S102")
object OrdersScreenComposables {
    
	/**
	 * Renders the orders content with no-op callbacks and a default state, so clicks and refresh
	 * do nothing here.
	 */
	private val contentLambda: @Composable () -> Unit = {
		OrdersContent(
			callback = OrdersCallback(
				onClickOrder = {},
				onClickOrderType = {},
				onRefreshOrders = {}
			),
			ordersState = OrdersUiState()
		)
	}
	
	private val titleLambda: @Composable () -> Unit = {
		TextTitleLarge(
			text = stringResource(Res.string.label_your_orders),
			modifier = Modifier.h(),
			fontFamily = C_2.b.h(),
			textAlign = j_2.b.f()
		)
	}

	// App bar showing the title, tinted from the theme's color scheme
	val topBarLambda: @Composable () -> Unit = {
		f(
			title = titleLambda,
			colors = TopAppBarDefaults.m(
				containerColor = MaterialTheme.colorScheme.a(),
			),
		)
	}
	
	/**
	 * Every lazy item draws a shimmer placeholder; the index argument is ignored.
	 */
	val itemsLambda: @Composable LazyItemScope.(Int) -> Unit = {
		OrdersShimmer()
	}
	
}
