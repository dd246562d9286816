/*
 * Hosts a full-size navigation graph of three destinations that starts at the ID screen. One nav
 * controller is created here and passed to every screen, so each screen can move within this
 * graph. Only the starting screen receives the caller's back handler.
 */
package account.id

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.bridetix.puregold.shared.ui.navigation.RouteAddOtherId
import com.bridetix.puregold.shared.ui.navigation.RouteAddOwnerId
import com.bridetix.puregold.shared.ui.navigation.RouteId
import com.bridetix.puregold.shared.ui.screen.dashboard.account.id.other.AddOtherIdScreen
import com.bridetix.puregold.shared.ui.screen.dashboard.account.id.owner.AddOwnerIdScreen

@Composable
internal fun IdNav(
    onBackPressed: () -> Unit = {}
) {
    // The controller is remembered so the back stack survives recomposition. A fresh controller
    // would drop the stack and show RouteId again.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = RouteId,
        modifier = Modifier.fillMaxSize()
    ) {
        composable<RouteId> {
            IdScreen(
                navController = navController,
                onBackPressed = onBackPressed
            )
        }

        // The two add screens get only the shared controller, not the outer back handler.
        composable<RouteAddOwnerId> {
            AddOwnerIdScreen(
                navController = navController
            )
        }

        composable<RouteAddOtherId> {
            AddOtherIdScreen(
                navController = navController
            )
        }
    }
}
