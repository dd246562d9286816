package com.bridetix.puregold.shared.ui.screen.shopping.order

import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each collected NavigationEvent3 into a navigate call on navController.
 */
internal class NavigationFlowCollector(private val navController : NavController) : FlowCollector<NavigationEvent3>{
    override suspend fun emit(value: NavigationEvent3){
        // Events reach navigation in the order the flow emits them.
        navController.navigate(value.destination)
    }
}
