/*
 * Turns each collected HomeUiEvent into an action: navigation events go to the NavHostController,
 * and a membership-service change updates two Compose states that the caller owns.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles one-time events from [HomeUiEvent].
 */
class HomeEventCollector(
    private val navController: NavHostController,
    private val serviceToChangeState: MutableState<MembershipService?>,
    private val showSendMoneyOptions: MutableState<Boolean>
) : FlowCollector<HomeUiEvent> {

    override suspend fun emit(value: HomeUiEvent) {
        when (value) {
            is HomeUiEvent.NavigateEvent -> {
                navController.navigate(route = value.navEvent())
            }

            is HomeUiEvent.MembershipServiceToChange -> {
                // The service is written before the flag is raised, so anything reacting to the
                // flag already sees the chosen service.
                serviceToChangeState.value = value.service()
                showSendMoneyOptions.value = true
            }
        }
    }
}
