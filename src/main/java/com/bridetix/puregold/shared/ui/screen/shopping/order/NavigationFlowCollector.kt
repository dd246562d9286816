package com.bridetix.puregold.shared.ui.screen.shopping.order

import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each collected OrderNavigationEvent into a navigate call on navController.
 */
internal class NavigationFlowCollector(private val navController : NavController) : FlowCollector<OrderNavigationEvent>{
    override suspend fun emit(value: OrderNavigationEvent){
        // Events reach navigation in the order the flow emits them.
        navController.navigate(value.destination)
    }
}
